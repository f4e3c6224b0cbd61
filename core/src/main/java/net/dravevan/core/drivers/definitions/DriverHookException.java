package net.dravevan.core.drivers.definitions;

/**
 * Thrown by a mode switch hook of a device family specification.
 */
public class DriverHookException extends Exception {
}
