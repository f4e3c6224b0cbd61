/*
 * Checked exception with a message and cause, thrown by QueuedMailSender's send and
 * connection-test methods.
 */
package net.dravevan.common.service.mail;

/**
 * Mail sending related errors.
 */
public class MailException extends Exception {

    public MailException(String message, Throwable cause) {
        super(message, cause);
    }
}
