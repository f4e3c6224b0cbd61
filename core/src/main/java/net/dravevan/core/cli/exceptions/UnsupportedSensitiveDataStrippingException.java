package net.dravevan.core.cli.exceptions;

/**
 * Thrown by a backup driver that cannot strip sensitive data from its backups.
 */
public class UnsupportedSensitiveDataStrippingException extends Exception {

    public UnsupportedSensitiveDataStrippingException() {
        super("Sensitive data stripping is not supported by this driver");
    }
}
