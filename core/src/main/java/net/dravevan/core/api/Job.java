package net.dravevan.core.api;

import java.util.concurrent.Future;

import lombok.Getter;

import net.dravevan.core.api.registry.JobRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.JobResult;

/**
 * One requested job. Running it does the work, then sends the result under the request's job id
 * and removes the job from the registry.
 */
public abstract class Job implements Runnable {

    private static final Logger log = LoggerFactory.getLogger(Job.class);

    @Getter
    private final String jobId;
    private final ResponseSender responseSender;
    private final JobRegistry jobRegistry;

    /**
     * Set after submission, so the job may already run (or have finished) without it.
     */
    private volatile Future<?> future;

    protected Job(String jobId, ResponseSender responseSender, JobRegistry jobRegistry) {
        this.jobId = jobId;
        this.responseSender = responseSender;
        this.jobRegistry = jobRegistry;
    }

    protected abstract JobResult execute() throws InterruptedException;

    @Override
    public final void run() {
        JobResult result;
        try {
            result = execute();
        } catch (InterruptedException e) {
            log.info("Job '{}' interrupted", this);
            Thread.currentThread().interrupt();
            return;
        } finally {
            jobRegistry.unregister(this);
        }
        result.setJobId(jobId);
        log.debug("Job '{}' finished, sending '{}'", this, result);
        responseSender.send(result);
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + jobId + ")";
    }
}
