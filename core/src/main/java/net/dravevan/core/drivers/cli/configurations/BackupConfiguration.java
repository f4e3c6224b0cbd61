package net.dravevan.core.drivers.cli.configurations;

import lombok.Builder;
import lombok.Getter;

/**
 * The backup command of a driver and the mode it needs.
 */
@Getter
@Builder
public final class BackupConfiguration {

    /**
     * May be null when the driver collects the backup in its retrieval hook.
     */
    private final String command;
    private final boolean requiresEnable;
}
