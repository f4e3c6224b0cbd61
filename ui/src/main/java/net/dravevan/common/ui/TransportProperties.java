package net.dravevan.common.ui;

import lombok.Getter;
import lombok.Setter;

/**
 * Push transport settings, bound from "net.dravevan.ui.transport".
 */
@Getter
@Setter
public class TransportProperties {

    /**
     * Milliseconds a long-polling push request stays suspended; -1 means no limit.
     */
    private String longPollingSuspendTimeout = "-1";
}
