/*
 * A concurrent map from job id to Job. RequestReceiverImpl writes it when it accepts a job, and
 * Job.run removes the job when it ends.
 */
package net.dravevan.core.api.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dravevan.core.api.Job;

/**
 * The jobs accepted and not yet finished, by job id.
 */
public class JobRegistry {

    private final Map<String, Job> jobs = new ConcurrentHashMap<>();

    public void register(Job job) {
        jobs.put(job.getJobId(), job);
    }

    public void unregister(Job job) {
        // The two-argument remove drops the entry only while it still maps to this very job, so
        // another job registered under the same id stays.
        jobs.remove(job.getJobId(), job);
    }

    public List<Job> getJobs() {
        // A copy, so callers can iterate while jobs come and go.
        return new ArrayList<>(jobs.values());
    }
}
