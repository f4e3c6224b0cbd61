package net.dravevan.core.api;

import java.util.Map;
import java.util.concurrent.Future;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.core.task.TaskRejectedException;

/**
 * Contains references to all the {@link Job} executors available.
 *
 */
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public final class JobExecutors {

    private static final Logger log = LoggerFactory.getLogger(JobExecutors.class);

    /**
     * Keyed by the exact job class. Lookup uses the runtime class, so every concrete job type
     * needs its own entry, including subclasses.
     */
    @NonNull
    private final Map<Class<? extends Job>, JobThreadPoolTaskExecutor> executors;

    @Getter
    @NonNull
    private final JobThreadPoolTaskExecutor expectExecutor;

    /**
     * Submit a job to its adequate executor.
     *
     * @param job job in question
     */
    public void submitJob(Job job) {

        log.debug("Submitting job '{}'", job);

        // Throws IllegalStateException when the job's class has no registered executor. In that
        // case the job is never submitted.
        AsyncTaskExecutor taskExecutor = getExecutor(job.getClass());

        Future<?> future;
        try {
            future = taskExecutor.submit(job);
        } catch (TaskRejectedException e) {
            // Rejection by a full or shut-down executor surfaces as IllegalStateException. The job
            // is then left without a future.
            throw new IllegalStateException("Job task rejected,  '" + job + "'");
        }

        // The future is set only after submit returns, so the job may already be running before it
        // holds its future.
        job.setFuture(future);
    }

    /**
     * Based on the type of the job in question, return the appropriate executor.
     *
     * @param jobClass class type of the job
     * @return {@link AsyncTaskExecutor} executor for the job class
     */
    public JobThreadPoolTaskExecutor getExecutor(Class<? extends Job> jobClass) {

        JobThreadPoolTaskExecutor taskExecutor = executors.get(jobClass);

        if (taskExecutor == null) {
            throw new IllegalStateException("No AsyncTaskExecutor found for '" + jobClass.getSimpleName() + "'");
        }

        return taskExecutor;
    }
}
