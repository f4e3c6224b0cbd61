package net.dravevan.core.cli.mode;

/**
 * The CLI modes of a device, from the lowest.
 */
public enum CliMode {
    BASE_MODE,
    ENABLE_MODE,
    CONFIGURE_MODE
}
