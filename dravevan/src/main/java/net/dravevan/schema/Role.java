package net.dravevan.schema;

/**
 * Role of a system account.
 */
public enum Role {
    ADMIN,
    USER
}
