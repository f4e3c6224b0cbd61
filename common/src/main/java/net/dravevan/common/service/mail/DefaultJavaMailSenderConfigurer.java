/*
 * Copies Spring Boot mail settings onto a JavaMailSenderImpl. Host, username, password and
 * protocol are set as given, even when null. Port, default encoding and extra JavaMail properties
 * are set only when present, so otherwise the sender keeps its own values.
 */
package net.dravevan.common.service.mail;

import java.util.Properties;

import lombok.NonNull;

import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public final class DefaultJavaMailSenderConfigurer implements JavaMailSenderConfigurer {

    @Override
    public void configure(@NonNull JavaMailSenderImpl javaMailSender, @NonNull MailProperties mailProperties) {
        javaMailSender.setHost(mailProperties.getHost());
        javaMailSender.setUsername(mailProperties.getUsername());
        javaMailSender.setPassword(mailProperties.getPassword());
        javaMailSender.setProtocol(mailProperties.getProtocol());

        if (mailProperties.getPort() != null) {
            // A null port leaves the sender's current port unchanged.
            javaMailSender.setPort(mailProperties.getPort());
        }

        if (mailProperties.getDefaultEncoding() != null) {
            // The Charset is passed by its canonical name, for example "UTF-8".
            javaMailSender.setDefaultEncoding(mailProperties.getDefaultEncoding().name());
        }

        // An empty map leaves the sender's existing JavaMail properties untouched; otherwise they
        // are replaced by a fresh copy.
        if (!mailProperties.getProperties().isEmpty()) {
            Properties javaMailProperties = new Properties();
            javaMailProperties.putAll(mailProperties.getProperties());

            javaMailSender.setJavaMailProperties(javaMailProperties);
        }
    }
}
