/*
 * Tests QueuedMailSender against a GreenMail SMTP server on a local port. Queued mail is retried
 * on a fixed period until the server answers, and is then sent as one mail per recipient. A
 * recipient already served is not sent again when a later one fails. The tests also cover
 * testConnection, clearQueue and reconfigure. Every context uses Spring's mail auto-configuration
 * plus MailSenderConfiguration, with a 100 ms send period and per-recipient sending turned on.
 */
package net.dravevan.common.service.mail;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.mail.MailSenderAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class QueuedMailSenderTest {

    private int port;
    private GreenMail smtp;

    /**
     * The socket is closed at once so GreenMail can bind the port. GreenMail is only created here
     * and is started inside each test, so until then the sender meets a port where nothing
     * listens.
     */
    @BeforeEach
    void freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    }

    @AfterEach
    void stop() {
        smtp.stop();
    }

    private ApplicationContextRunner runner() {
        return new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(MailSenderAutoConfiguration.class))
                .withUserConfiguration(MailSenderConfiguration.class)
                .withPropertyValues("spring.mail.host=127.0.0.1", "spring.mail.port=" + port,
                        "net.dravevan.mail-sender.send-periodicity=100",
                        "net.dravevan.mail-sender.message-per-recipient=true");
    }

    /**
     * A mail with an HTML body, a to address, a cc address and one plain-text attachment.
     */
    private static RichMailMessage message() {
        return new RichMailMessage.Builder("noc@test.local", "NOC", "a@test.local", "<b>diff</b>", "Backup", "noc@test.local")
                .to("b@test.local").cc("c@test.local")
                .mailAttachment(new MailAttachment("config.txt", "text/plain", "hostname r1".getBytes()))
                .build();
    }

    @Test
    void queuedMailIsRetriedUntilTheServerAnswersThenSentPerRecipient() {
        runner().run(context -> {
            QueuedMailSender sender = context.getBean(QueuedMailSender.class);
            sender.enqueue(message());
            // Several passes fail while nothing listens; the message must stay queued.
            Thread.sleep(500);

            // Once the server starts, up to 5 s are allowed for two mails. Afterwards the queue
            // must be empty, each mail must carry a single recipient, and the two recipients must
            // differ.
            smtp.start();
            assertThat(smtp.waitForIncomingEmail(5000, 2)).isTrue();
            assertThat(sender.getQueueSize()).isZero();

            MimeMessage[] received = smtp.getReceivedMessages();
            assertThat(received).hasSize(2);
            assertThat(received[0].getAllRecipients()).hasSize(1);
            assertThat(received[0].getAllRecipients()[0]).isNotEqualTo(received[1].getAllRecipients()[0]);
            // The body and the attachment give two parts, with the attachment second and its file
            // name kept.
            MimeMultipart multipart = (MimeMultipart) received[0].getContent();
            assertThat(multipart.getCount()).isEqualTo(2);
            assertThat(multipart.getBodyPart(1).getFileName()).isEqualTo("config.txt");
        });
    }

    @Test
    void retryAfterALaterRecipientFailsSkipsTheRecipientsServed() {
        runner().run(context -> {
            smtp.start();
            QueuedMailSender sender = context.getBean(QueuedMailSender.class);
            sender.enqueue(new RichMailMessage.Builder("noc@test.local", "NOC", "a@test.local", "diff", "Backup", "noc@test.local")
                    .to("b@@test.local").build());
            // The bad second address fails every pass; a must get its mail once, not once a pass.
            Thread.sleep(1000);
            // About ten passes run in 1000 ms at a 100 ms period, yet exactly one mail arrived.
            // The message still stays queued, because its failing recipient is retried each pass.
            assertThat(smtp.getReceivedMessages()).hasSize(1);
            assertThat(sender.getQueueSize()).isEqualTo(1);
        });
    }

    @Test
    void connectionTestAndQueueClearing() {
        // The 60000 ms period keeps any scheduled pass from sending the message before clearQueue
        // runs. With the server not yet started, testConnection must throw MailException.
        runner().withPropertyValues("net.dravevan.mail-sender.send-periodicity=60000").run(context -> {
            QueuedMailSender sender = context.getBean(QueuedMailSender.class);
            assertThatThrownBy(sender::testConnection).isInstanceOf(MailException.class);
            sender.enqueue(message());
            sender.clearQueue();
            assertThat(sender.getQueueSize()).isZero();

            smtp.start();
            // Now that the server listens, testConnection must return without throwing.
            sender.testConnection();
        });
    }

    @Test
    void reconfigureWithoutServerPropertiesNamesThem() {
        runner().run(context -> {
            QueuedMailSender sender = context.getBean(QueuedMailSender.class);
            // With the server properties set to null, reconfigure must fail with a message that
            // names them.
            sender.setMailServerProperties(null);
            assertThatThrownBy(sender::reconfigure).hasMessageContaining("Mail server properties not provided");
        });
    }
}
