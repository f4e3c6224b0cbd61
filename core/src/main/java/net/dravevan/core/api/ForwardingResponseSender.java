package net.dravevan.core.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.JobResult;

/**
 * The response sender the jobs use. It hands each result to the delegate set by the side that
 * talks to the server (the TCP sender of a standalone core); while no delegate is set, results are
 * logged and dropped.
 */
public class ForwardingResponseSender implements ResponseSender {

    private static final Logger log = LoggerFactory.getLogger(ForwardingResponseSender.class);

    private volatile ResponseSender delegate;

    public void setDelegate(ResponseSender delegate) {
        this.delegate = delegate;
    }

    @Override
    public void send(JobResult result) {
        ResponseSender currentDelegate = delegate;
        if (currentDelegate == null) {
            log.warn("No response sender set, result of job '{}' dropped", result.getJobId());
            return;
        }
        currentDelegate.send(result);
    }
}
