package net.dravevan.schema;

/**
 * How a system account logs in: with its own stored password, or through RADIUS.
 */
public enum AuthenticationType {
    LOCAL,
    RADIUS
}
