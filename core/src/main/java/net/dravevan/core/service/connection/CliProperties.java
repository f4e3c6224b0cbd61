/*
 * Groups mutable session settings with defaults; Lombok @Data adds accessors, and the backup
 * service hands one instance to the connection factory, the connection manager and the driver.
 */
package net.dravevan.core.service.connection;

import lombok.Data;

/**
 * Settings of CLI sessions: timeouts in ms, terminal and output collection.
 */
@Data
public class CliProperties {
    private int connectTimeout = 10000;
    private int expectTimeout = 30000;
    private int interConnectionDelay = 0;
    private boolean applyInterConnectionDelayOnFirstConnection = false;
    private boolean echoOutputToStdout = false;
    private boolean collectDeviceOutput = true;
    private String cliTerminalType = "vt100";
    private int cliTerminalWidth = 200;
    private int cliTerminalHeight = 24;
    private int promptValidationTimeInDataCollection = 100;
    /**
     * 600000 ms is ten minutes.
     */
    private int maxBackupTimeout = 600000;
    private int paginationSecurityLimit = 10000;
}
