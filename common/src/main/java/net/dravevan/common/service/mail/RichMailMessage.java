/*
 * Holds one outgoing message: sender, display name, reply address, recipient lists, optional sent
 * date, subject, HTML body and attachments. Instances come only from the Builder or from clone,
 * both through the private constructor. The Builder gathers addresses in ordered sets and turns
 * them into fresh arrays on build. Getters return the stored arrays and attachment array as they
 * are, so a caller that changes their elements changes the message.
 */
package net.dravevan.common.service.mail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.NonNull;

/**
 * All fields are final except the recipient arrays. The package-private setters replace those so
 * the sender can split a message per recipient.
 */
public class RichMailMessage implements Serializable, Cloneable {

    /**
     * Fixed serial version, so Java serialization keeps accepting stored instances while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -6972784419597553541L;

    private final String from;
    private final String personal;
    private final String replyTo;
    /**
     * Not final, unlike the other fields, because setTo, setCc and setBcc replace these arrays
     * after construction.
     */
    private String[] to;
    private String[] cc;
    private String[] bcc;
    private final Date sentDate;
    private final String subject;
    private final String text;
    private final MailAttachment[] mailAttachments;

    /**
     * Full dump including cc, bcc and the whole body text. The personal name is the only field
     * left out.
     */
    public String toString() {
        return "RichMailMessage{"
                + "from='"
                + from
                + '\''
                + ", replyTo='"
                + replyTo
                + '\''
                + ", to="
                + Arrays.toString(to)
                + ", cc="
                + Arrays.toString(cc)
                + ", bcc="
                + Arrays.toString(bcc)
                + ", sentDate="
                + sentDate
                + ", subject='"
                + subject
                + '\''
                + ", text='"
                + text
                + '\''
                + ", attachment="
                + Arrays.toString(mailAttachments)
                + '}';
    }

    /**
     * Short form for logs: cc, bcc, text and sent date are left out.
     */
    public String toSimpleDescription() {
        return "RichMailMessage{"
                + "from='"
                + from
                + '\''
                + ", replyTo='"
                + replyTo
                + '\''
                + ", to="
                + Arrays.toString(to)
                + ", subject='"
                + subject
                + '\''
                + ", attachments="
                + Arrays.toString(mailAttachments)
                + "}";
    }

    /**
     * Copies the attachments and address arrays deeply. Every array must be non-null, because
     * reading length or calling copyOf on null throws. After setCc(null) or setBcc(null) the
     * message can no longer be cloned.
     */
    @Override
    protected RichMailMessage clone() {
        // Attachments are copied element by element with their own clone, so the copy never shares
        // an attachment object with the original.
        MailAttachment[] mailAttachments = new MailAttachment[this.mailAttachments.length];
        for (int i = 0; i < this.mailAttachments.length; i++) {
            mailAttachments[i] = this.mailAttachments[i].clone();
        }

        // Strings and sentDate are passed by reference. Date is mutable, so the original and the
        // clone share one sent-date object.
        return new RichMailMessage(this.from,
                this.personal,
                this.replyTo,
                Arrays.copyOf(this.to, this.to.length),
                Arrays.copyOf(this.cc, this.cc.length),
                Arrays.copyOf(this.bcc, this.bcc.length),
                this.sentDate,
                this.subject,
                this.text,
                mailAttachments);
    }

    public String getFrom() {
        return from;
    }

    public String getPersonal() {
        return personal;
    }

    public String getReplyTo() {
        return replyTo;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getTo() {
        return to;
    }

    public String[] getCc() {
        return cc;
    }

    public String[] getBcc() {
        return bcc;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public MailAttachment[] getMailAttachments() {
        return mailAttachments;
    }

    /**
     * Package-private so only code in this package can rewrite recipients.
     */
    void setTo(final String[] to) {
        // Stores the given reference without copying and accepts null.
        this.to = to;
    }

    void setCc(final String[] cc) {
        this.cc = cc;
    }

    void setBcc(final String[] bcc) {
        this.bcc = bcc;
    }

    /**
     * Takes every argument as given, with no null checks and no copying; callers pass arrays they
     * own.
     */
    private RichMailMessage(final String from,
                            final String personal,
                            final String replyTo,
                            final String[] to,
                            final String[] cc,
                            final String[] bcc,
                            final Date sentDate,
                            final String subject,
                            final String text,
                            final MailAttachment[] mailAttachments) {
        this.from = from;
        this.personal = personal;
        this.replyTo = replyTo;
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.sentDate = sentDate;
        this.subject = subject;
        this.text = text;
        this.mailAttachments = mailAttachments;
    }

    public static class Builder {

        private final String from;
        private final String personal;
        private final String replyTo;

        /**
         * Sets drop duplicate addresses and keep insertion order. The To address from the
         * constructor always comes first.
         */
        private final Set<String> to = new LinkedHashSet<>();
        private final Set<String> cc = new LinkedHashSet<>();
        private final Set<String> bcc = new LinkedHashSet<>();

        private final String subject;
        private final String text;

        private final List<MailAttachment> mailAttachments = new ArrayList<>();

        private Date sentDate;

        /**
         * Lombok's null checks make all six values required, so a built message always has
         * personal and replyTo. The first To address is added here before any call to to.
         */
        public Builder(@NonNull String from, @NonNull String personal, @NonNull String to, @NonNull String text, @NonNull String subject, @NonNull String replyTo) {
            this.from = from;
            this.personal = personal;
            this.to.add(to);
            this.text = text;
            this.subject = subject;
            this.replyTo = replyTo;
        }

        /**
         * Optional; if it is never called, sentDate stays null in the built message.
         */
        public Builder sendDate(Date sentDate) {
            this.sentDate = sentDate;
            return this;
        }

        /**
         * A null address is ignored rather than rejected.
         */
        public Builder to(String to) {
            if (Objects.nonNull(to)) {
                // A repeated address is dropped by the set. Example: a Builder created with a,
                // then to(a) and to(b), yields to = {a, b}.
                this.to.add(to);
            }

            return this;
        }

        /**
         * Same rules as to: null ignored, duplicates dropped, order kept.
         */
        public Builder cc(String cc) {
            if (Objects.nonNull(cc)) {
                this.cc.add(cc);
            }

            return this;
        }

        public Builder bcc(String bcc) {
            if (Objects.nonNull(bcc)) {
                this.bcc.add(bcc);
            }

            return this;
        }

        /**
         * Unlike addresses, attachments go into a list, so the same attachment added twice appears
         * twice. Nulls are skipped, which keeps clone from meeting a null element.
         */
        public Builder mailAttachment(MailAttachment attachment) {
            if (Objects.nonNull(attachment)) {
                this.mailAttachments.add(attachment);
            }

            return this;
        }

        /**
         * Empty recipient sets become zero-length arrays, never null. The sender's null checks
         * then still pass and call setCc or setBcc with an empty array.
         */
        public RichMailMessage build() {
            // Each call makes new arrays, so two messages built from one Builder never share
            // recipient or attachment arrays. Example: with no cc calls, cc becomes a zero-length
            // array, not null.
            return new RichMailMessage(
                    this.from,
                    this.personal,
                    this.replyTo,
                    this.to.toArray(new String[0]),
                    this.cc.toArray(new String[0]),
                    this.bcc.toArray(new String[0]),
                    this.sentDate,
                    this.subject,
                    this.text,
                    this.mailAttachments.toArray(new MailAttachment[0]));
        }
    }

}
