package net.dravevan.core.standalone.file;

/**
 * A value of the external config file that cannot be used.
 */
public class DravevanConfigException extends Exception {
    private static final long serialVersionUID = 1L;

    public DravevanConfigException(String message) {
        super(message);
    }

    public DravevanConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
