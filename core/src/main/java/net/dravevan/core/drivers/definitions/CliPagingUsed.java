package net.dravevan.core.drivers.definitions;

/**
 * Whether a device family pages its output.
 */
public enum CliPagingUsed {
    YES,
    NO,
    /**
     * Decided per session by the specification's paging detection.
     */
    MUST_BE_DISCOVERED
}
