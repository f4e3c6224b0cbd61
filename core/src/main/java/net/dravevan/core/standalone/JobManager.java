package net.dravevan.core.standalone;

import java.util.List;

import software.pritanor.core_api.operation.JobResult;

/**
 * What the core tells its server about its jobs when the link is (re)negotiated.
 */
public interface JobManager {

    /**
     * Ids of the jobs accepted and not yet finished.
     */
    List<String> getRunningJobIds();

    /**
     * Results of jobs that finished while the link was down; each is handed out once.
     */
    List<JobResult> takeUndeliveredResults();
}
