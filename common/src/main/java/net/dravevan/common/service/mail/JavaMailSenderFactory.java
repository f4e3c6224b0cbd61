/*
 * Creates a new, unconfigured JavaMailSenderImpl on each call, exposed as a bean.
 */
package net.dravevan.common.service.mail;

import org.springframework.mail.javamail.JavaMailSenderImpl;

public class JavaMailSenderFactory {

    public JavaMailSenderImpl getMailSender() {
        return new JavaMailSenderImpl();
    }
}
