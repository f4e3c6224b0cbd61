/*
 * Strategy for applying MailProperties to a JavaMailSenderImpl; DefaultJavaMailSenderConfigurer is
 * the default bean.
 */
package net.dravevan.common.service.mail;

import lombok.NonNull;

import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public interface JavaMailSenderConfigurer {

    void configure(@NonNull JavaMailSenderImpl javaMailSender, @NonNull MailProperties mailProperties);
}
