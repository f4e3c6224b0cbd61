package net.dravevan.schema;

/**
 * Whether sensitive data is stripped from backups. DEFAULT is for a tag and means the global
 * policy of SystemSettings applies; the global policy itself is never DEFAULT.
 */
public enum BackupStrippingPolicy {
    DEFAULT,
    NEVER_STRIP_DATA,
    ALWAYS_STRIP_DATA
}
