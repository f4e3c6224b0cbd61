/*
 * Enforces a minimum gap between one CLI disconnect and the next connect. Each disconnect stamps
 * the time, and onConnect sleeps for whatever remains of the configured delay.
 */
package net.dravevan.core.service.connection;

import java.time.Instant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CliConnectionManager {

    private static final Logger log = LoggerFactory.getLogger(CliConnectionManager.class);

    private final int interconnectionDelayMs;

    /**
     * Starts at 0, so the first onConnect sees a huge gap and does not wait unless the constructor
     * already stamped it.
     */
    private long lastDisconnectTimestamp;

    public CliConnectionManager(CliProperties cliProperties) {

        this.interconnectionDelayMs = cliProperties.getInterConnectionDelay();

        if (cliProperties.isApplyInterConnectionDelayOnFirstConnection()) {
            setDisconnectTimestamp();
        }
    }

    public void onConnect() throws InterruptedException {
        final long now = Instant.now().toEpochMilli();

        // Example: with a 2000 ms delay and a disconnect 500 ms ago, the thread sleeps 1500 ms. At
        // 2000 ms or more since the disconnect there is no wait.
        if ((now - lastDisconnectTimestamp) < interconnectionDelayMs) {
            final long delay = interconnectionDelayMs - (now - lastDisconnectTimestamp);
            log.debug("Applying inter-connection delay for '{}'ms", delay);
            Thread.sleep(delay);
        }
    }

    public void setDisconnectTimestamp() {
        this.lastDisconnectTimestamp = Instant.now().toEpochMilli();
    }
}
