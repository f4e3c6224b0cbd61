/*
 * Spring configuration that builds the QueuedMailSender bean. It wires in the injected
 * JavaMailSenderImpl and MailProperties plus four beans defined here. Inside a @Configuration
 * class, calls to those bean methods return the container's instances. Beans marked
 * @ConditionalOnMissingBean give way to an application's own bean of that type.
 */
package net.dravevan.common.service.mail;

import java.util.concurrent.ThreadPoolExecutor;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

@Configuration
@EnableConfigurationProperties
@RequiredArgsConstructor
public class MailSenderConfiguration {

    /**
     * Both fields are filled through the constructor that Lombok generates for final fields.
     */
    private final JavaMailSenderImpl javaMailSender;
    private final MailProperties mailProperties;

    @Bean
    @ConditionalOnMissingBean
    QueuedMailSender queuedMailSender() {
        return QueuedMailSenderImpl.builder()
                .javaMailSender(javaMailSender)
                .taskScheduler(queuedMailSenderTaskScheduler())
                .mailServerProperties(mailProperties)
                .mailSenderProperties(mailSenderProperties())
                .javaMailSenderFactory(javaMailSenderFactory())
                .javaMailSenderConfigurer(javaMailSenderConfigurer())
                .build();
    }

    @Bean
    @ConditionalOnMissingBean
    @ConfigurationProperties(
            prefix = "net.dravevan.mail-sender",
            ignoreUnknownFields = false
    )
    MailSenderProperties mailSenderProperties() {
        return new MailSenderProperties();
    }

    @Bean
    JavaMailSenderFactory javaMailSenderFactory() {
        return new JavaMailSenderFactory();
    }

    @Bean
    @ConditionalOnMissingBean
    JavaMailSenderConfigurer javaMailSenderConfigurer() {
        return new DefaultJavaMailSenderConfigurer();
    }

    @Bean
    @ConditionalOnMissingBean
    TaskScheduler queuedMailSenderTaskScheduler() {
        final ThreadPoolTaskScheduler taskExecutor = new ThreadPoolTaskScheduler();
        taskExecutor.setThreadNamePrefix("queued-mail-sender");
        // One thread runs every queued-mail task, so scheduled sends never overlap.
        taskExecutor.setPoolSize(1);
        // DiscardPolicy drops a rejected task without raising an error, for example one submitted
        // after shutdown.
        taskExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());

        return taskExecutor;
    }

}
