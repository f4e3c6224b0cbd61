/*
 * Unchecked exception for element operations that are not allowed; every constructor hands its
 * arguments straight to RuntimeException.
 */
package net.dravevan.common.ui.html.exception;

/**
 * Exception representing usage of disabled elements methods.
 */

public class UnsupportedHTMLOperation extends RuntimeException {

    /**
     * The no-argument form supplies a fixed default message, so callers need not describe the
     * refusal themselves.
     */
    public UnsupportedHTMLOperation() {
        super("This HTML operation is prohibited in this element!");
    }

    public UnsupportedHTMLOperation(String message) {
        super(message);
    }

    public UnsupportedHTMLOperation(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsupportedHTMLOperation(Throwable cause) {
        super(cause);
    }

    public UnsupportedHTMLOperation(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
