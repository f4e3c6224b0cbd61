/*
 * Holds rich mail messages in a concurrent queue and sends them through a Spring JavaMailSender,
 * either right away through send or later from a runnable that the scheduler runs at a fixed rate.
 * afterPropertiesSet configures the shared sender from the mail server properties, if they are
 * set, and then schedules that runnable. The runnable drains the queue, calls send for each
 * wrapper, and puts failed ones back unless they have expired. The sandbox methods configure the
 * sender the factory returns with caller-given properties instead of the shared one. destroy
 * empties the queue and cancels the task with interruption.
 */
package net.dravevan.common.service.mail;

import java.io.UnsupportedEncodingException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.util.ByteArrayDataSource;

import lombok.Builder;
import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.scheduling.TaskScheduler;

@Slf4j
@Builder
public class QueuedMailSenderImpl implements QueuedMailSender, InitializingBean, DisposableBean {

    @NonNull private final JavaMailSenderImpl javaMailSender;
    @NonNull private final MailSenderProperties mailSenderProperties;
    @NonNull private final TaskScheduler taskScheduler;
    @NonNull private final JavaMailSenderConfigurer javaMailSenderConfigurer;
    @NonNull private final JavaMailSenderFactory javaMailSenderFactory;

    /**
     * Stays null until setMailServerProperties is called. While it is null, send logs a warning
     * and returns normally, so the runnable counts queued messages as handled and they leave the
     * queue.
     */
    private MailProperties mailServerProperties;

    /**
     * Set while a run of SendEmailsRunnable is draining the queue, so overlapping scheduler ticks
     * do not send the same queue twice.
     */
    private final AtomicBoolean sending = new AtomicBoolean(false);

    /**
     * Concurrent because enqueue callers and the scheduler thread reach it at the same time.
     */
    private final Queue<EmailWrapper> mailQueue = new ConcurrentLinkedQueue<>();
    private ScheduledFuture<?> sendEmailsRunnableFuture;

    @Override
    public void enqueue(@NonNull RichMailMessage mailMessage) {
        // The wrapper records the enqueue time, which isExpired later measures against.
        mailQueue.add(EmailWrapper.builder().richMailMessage(mailMessage).build());
    }

    @Override
    public void send(@NonNull RichMailMessage mailMessage) throws MailException {
        if (Objects.isNull(mailServerProperties)) {
            log.warn("Cannot send mail message. Mail server properties are not provided!");
            return;
        }

        log.info("Sending mail message - '{}'", mailMessage.toSimpleDescription());
        // With per-recipient sending, each To address gets its own copy without cc or bcc.
        if (mailSenderProperties.isMessagePerRecipient()) {
            for (RichMailMessage recipientMessage : splitMessage(mailMessage)) {
                doSend(this.javaMailSender, Collections.singleton(recipientMessage));
                // Once a clone is sent, its recipient leaves the message, so a queued retry after
                // a later failure goes only to those left, still without cc and bcc.
                if (recipientMessage != mailMessage) {
                    // Drops the first To entry because the clones come in To order. For example,
                    // To [a, b, c] becomes [b, c] once a's copy is sent. A single-recipient
                    // message is returned uncloned by splitMessage, so the identity check skips
                    // this trimming.
                    mailMessage.setTo(Arrays.copyOfRange(mailMessage.getTo(), 1, mailMessage.getTo().length));
                    mailMessage.setCc(new String[0]);
                    mailMessage.setBcc(new String[0]);
                }
            }
        } else {
            doSend(this.javaMailSender, Collections.singleton(mailMessage));
        }
        log.info("Mail message sent - '{}'", mailMessage.toSimpleDescription());
    }

    private Collection<RichMailMessage> splitMessage(RichMailMessage mailMessage) {
        // The lone recipient keeps the original message, cc and bcc included. An empty To array
        // skips this branch, builds no clones and so sends nothing.
        if (mailMessage.getTo().length == 1) {
            return Collections.singletonList(mailMessage);
        }

        Collection<RichMailMessage> messages = new ArrayList<>(mailMessage.getTo().length);
        for (String recipient : mailMessage.getTo()) {
            RichMailMessage clone = mailMessage.clone();
            clone.setTo(new String[] {recipient});
            // Null cc and bcc make doSendImpl skip those headers.
            clone.setCc(null);
            clone.setBcc(null);
            messages.add(clone);
        }

        return messages;
    }

    /**
     * Stops at the first failure, leaving later messages in the collection unsent, and wraps any
     * exception as MailException so callers handle a single type.
     */
    private void doSend(JavaMailSender javaMailSender, Collection<RichMailMessage> mailMessages) throws MailException {
        for (RichMailMessage mailMessage : mailMessages) {
            try {
                // The sender creates the MimeMessage, passes it to doSendImpl to fill, then
                // transmits it.
                javaMailSender.send(mimeMessage -> doSendImpl(mailMessage, mimeMessage));
            } catch (Exception ex) {
                throw new MailException(ex.getMessage(), ex);
            }
        }
    }

    private void doSendImpl(RichMailMessage mailMessage, MimeMessage mimeMessage) throws MessagingException, UnsupportedEncodingException {
        // Multipart mode is needed for addAttachment. The encoding comes from the sender
        // properties.
        MimeMessageHelper messageHelper = new MimeMessageHelper(mimeMessage, true, mailSenderProperties.getMessageEncoding());

        messageHelper.setTo(mailMessage.getTo());
        if (Objects.nonNull(mailMessage.getPersonal())) {
            messageHelper.setFrom(mailMessage.getFrom(), mailMessage.getPersonal());
        } else {
            messageHelper.setFrom(mailMessage.getFrom());
        }
        messageHelper.setSubject(mailMessage.getSubject());
        // The true flag sends the text as HTML.
        messageHelper.setText(mailMessage.getText(), true);
        if (Objects.nonNull(mailMessage.getReplyTo())) {
            messageHelper.setReplyTo(mailMessage.getReplyTo());
        }
        if (Objects.nonNull(mailMessage.getCc())) {
            messageHelper.setCc(mailMessage.getCc());
        }
        if (Objects.nonNull(mailMessage.getBcc())) {
            messageHelper.setBcc(mailMessage.getBcc());
        }
        if (Objects.nonNull(mailMessage.getSentDate())) {
            messageHelper.setSentDate(mailMessage.getSentDate());
        }
        if (Objects.nonNull(mailMessage.getMailAttachments())) {
            for (MailAttachment mailAttachment : mailMessage.getMailAttachments()) {
                // Attachments that fail isValid are left out without any error.
                if (mailAttachment.isValid()) {
                    messageHelper.addAttachment(mailAttachment.getFileName(), new ByteArrayDataSource(mailAttachment.getContent(), mailAttachment.getMimeType()));
                }
            }
        }
    }

    @Override
    public void sandboxSend(@NonNull RichMailMessage mailMessage, @NonNull MailProperties properties) throws MailException {
        // Configures the sender from the factory with the given properties, so the shared sender's
        // settings are not changed by a trial send.
        JavaMailSenderImpl javaMailSender = javaMailSenderFactory.getMailSender();
        javaMailSenderConfigurer.configure(javaMailSender, properties);

        doSend(javaMailSender, Collections.singleton(mailMessage));
    }

    @Override
    public void sandboxTestConnection(@NonNull MailProperties properties) throws MailException {
        try {
            JavaMailSenderImpl javaMailSender = javaMailSenderFactory.getMailSender();
            javaMailSenderConfigurer.configure(javaMailSender, properties);

            // Only opens and checks a connection with the given settings. The MessagingException
            // is rethrown as MailException.
            javaMailSender.testConnection();
        } catch (MessagingException e) {
            throw new MailException(e.getMessage(), e);
        }
    }

    @Override
    public void testConnection() throws MailException {
        try {
            this.javaMailSender.testConnection();
        } catch (MessagingException e) {
            throw new MailException(e.getMessage(), e);
        }
    }

    @Override
    public void clearQueue() {
        // The count is read before clearing, so messages enqueued in between are discarded but not
        // counted.
        log.debug("Clearing email queue. '{}' emails discarded", mailQueue.size());
        mailQueue.clear();
    }

    @Override
    public int getQueueSize() {
        return mailQueue.size();
    }

    @Override
    public void reconfigure() {
        // Java assertions are off unless enabled; then this check is skipped and configure
        // receives null.
        assert mailServerProperties != null : "Can't reconfigure mail sender. Mail server properties not provided!";
        javaMailSenderConfigurer.configure(javaMailSender, mailServerProperties);
    }

    private static class EmailWrapper {

        /**
         * Set once per wrapper. Failed wrappers are re-queued as the same object, so expiry counts
         * from the first enqueue, not from the last attempt.
         */
        private final Instant createTime = Instant.now();
        @NonNull private final RichMailMessage richMailMessage;

        @Builder
        EmailWrapper(@NonNull final RichMailMessage richMailMessage) {
            this.richMailMessage = richMailMessage;
        }
    }

    private class SendEmailsRunnable implements Runnable {

        @Override
        public void run() {
            // If the previous tick is still sending, this tick returns at once instead of waiting.
            if (sending.compareAndSet(false, true)) {
                try {
                    doRun();
                } finally {
                    // Reset in finally so an unchecked exception cannot leave the flag set and
                    // block every later tick.
                    sending.set(false);
                }
            }
        }

        private void doRun() {
            log.debug("About to send '{}' email(s)", getQueueSize());
            // Failures are held here rather than re-queued at once; otherwise the while loop would
            // keep polling them and retry without end within one run.
            List<EmailWrapper> failedSendCache = null;
            while (Objects.nonNull(mailQueue.peek())) {
                EmailWrapper emailWrapper = mailQueue.poll();

                // destroy cancels with interruption, and this check ends the run between messages.
                if (Thread.currentThread().isInterrupted()) {
                    log.debug("Sending emails stopped, thread has been interrupted");
                    break;
                }

                log.info("Sending '{}'", emailWrapper.richMailMessage.toSimpleDescription());
                try {
                    send(emailWrapper.richMailMessage);
                } catch (MailException ex) {
                    log.warn("Sending failed = '{}'", ex.getMessage());
                    // With queueExpireTime 300 seconds, a message failing 301 seconds after
                    // enqueue is dropped. At exactly 300 seconds compareTo returns 0, so it is
                    // kept.
                    if (mailSenderProperties.isQueueExpire() && isExpired(emailWrapper)) {
                        continue;
                    }

                    log.debug("Caching email");
                    if (Objects.isNull(failedSendCache)) {
                        failedSendCache = new ArrayList<>();
                    }
                    failedSendCache.add(emailWrapper);
                }
            }

            if (Objects.nonNull(failedSendCache) && !failedSendCache.isEmpty()) {
                log.debug("Returning '{}' cached email(s) to the mail queue", failedSendCache.size());
                // Failed messages go to the tail and are retried on the next scheduled tick.
                mailQueue.addAll(failedSendCache);
            }
        }

        private boolean isExpired(EmailWrapper emailWrapper) {
            return Duration.between(emailWrapper.createTime, Instant.now()).compareTo(Duration.ofSeconds(mailSenderProperties.getQueueExpireTime())) > 0;
        }
    }

    @Override
    public void afterPropertiesSet() {
        Objects.requireNonNull(mailSenderProperties, "MailSenderProperties must not be null!");
        if (Objects.nonNull(mailServerProperties) && Objects.nonNull(javaMailSender)) {
            reconfigure();
        }
        // Scheduling starts only after the sender is configured, so the first run already uses the
        // server settings.
        sendEmailsRunnableFuture = taskScheduler.scheduleAtFixedRate(new SendEmailsRunnable(), mailSenderProperties.getSendPeriodicity());
    }

    @Override
    public void destroy() {
        clearQueue();
        // Passing true interrupts a run in progress, which doRun notices before its next message.
        sendEmailsRunnableFuture.cancel(true);
    }

    @Override
    public void setMailServerProperties(final MailProperties mailServerProperties) {
        // Only stores the properties. The shared sender keeps its old settings until reconfigure
        // is called.
        this.mailServerProperties = mailServerProperties;
    }
}
