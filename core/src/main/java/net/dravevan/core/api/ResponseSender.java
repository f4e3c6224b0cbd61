package net.dravevan.core.api;

import software.pritanor.core_api.operation.JobResult;

/**
 * Sends a job's result back to the server that requested the job.
 */
public interface ResponseSender {

    void send(JobResult result);
}
