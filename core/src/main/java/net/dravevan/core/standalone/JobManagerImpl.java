/*
 * Answers the negotiation's questions about jobs. Running ids are read from the JobRegistry's
 * current jobs on each call. Kept results are drained from the TcpResponseSender.
 */
package net.dravevan.core.standalone;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.api.Job;
import net.dravevan.core.api.registry.JobRegistry;

import software.pritanor.core_api.operation.JobResult;

@Builder
public class JobManagerImpl implements JobManager {

    @NonNull
    private final JobRegistry jobRegistry;
    @NonNull
    private final TcpResponseSender tcpResponseSender;

    @Override
    public List<String> getRunningJobIds() {
        return jobRegistry.getJobs().stream().map(Job::getJobId).collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public List<JobResult> takeUndeliveredResults() {
        // Drains the sender's list, so a second call returns only results that failed to send in
        // between.
        return tcpResponseSender.takeUndelivered();
    }
}
