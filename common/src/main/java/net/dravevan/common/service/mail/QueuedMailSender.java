/*
 * Contract of the mail sender bean built in MailSenderConfiguration. It covers queueing, direct
 * sending, connection tests, variants taking their own MailProperties, queue inspection and
 * reconfiguration.
 */
package net.dravevan.common.service.mail;

import lombok.NonNull;

import org.springframework.boot.autoconfigure.mail.MailProperties;

public interface QueuedMailSender {

    void enqueue(@NonNull RichMailMessage message);

    void send(@NonNull RichMailMessage message) throws MailException;

    void testConnection() throws MailException;

    void sandboxSend(@NonNull RichMailMessage message, @NonNull MailProperties mailProperties) throws MailException;

    void sandboxTestConnection(@NonNull MailProperties mailProperties) throws MailException;

    void clearQueue();

    int getQueueSize();

    void setMailServerProperties(@NonNull MailProperties mailProperties);

    void reconfigure();

}
