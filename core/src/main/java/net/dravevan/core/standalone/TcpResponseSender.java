package net.dravevan.core.standalone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dravevan.core.api.ResponseSender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.tcp.client.TcpClient;

/**
 * Sends job results to the server over the TCP link. A result that cannot be sent is kept until
 * the next negotiation hands it on (see JobManager).
 */
public class TcpResponseSender implements ResponseSender {

    private static final Logger log = LoggerFactory.getLogger(TcpResponseSender.class);

    private final TcpClient tcpClient;
    private final List<JobResult> undelivered = new ArrayList<>();

    public TcpResponseSender(TcpClient tcpClient) {
        this.tcpClient = tcpClient;
    }

    @Override
    public void send(JobResult result) {
        try {
            tcpClient.send(result);
        } catch (IOException e) {
            log.warn("Result of job '{}' not sent, kept for the next connection: {}", result.getJobId(), e.toString());
            synchronized (undelivered) {
                undelivered.add(result);
            }
        }
    }

    List<JobResult> takeUndelivered() {
        synchronized (undelivered) {
            List<JobResult> taken = new ArrayList<>(undelivered);
            undelivered.clear();
            return taken;
        }
    }
}
