/*
 * Mutable holder of mail queue settings. Spring binding fills it through its setters, and
 * MailSenderConfiguration passes it to the queued sender builder.
 */
package net.dravevan.common.service.mail;

/**
 * Bound from the net.dravevan.mail-sender keys. Unset keys keep Java defaults: 0, false and null.
 * The time units of sendPeriodicity and queueExpireTime are not fixed by this class.
 */
public class MailSenderProperties {

    private int sendPeriodicity;
    private boolean queueExpire;
    private long queueExpireTime;
    private boolean messagePerRecipient;
    /**
     * Stored as a plain String, unlike the Charset in MailProperties.
     */
    private String messageEncoding;

    public int getSendPeriodicity() {
        return sendPeriodicity;
    }

    public boolean isQueueExpire() {
        return queueExpire;
    }

    public long getQueueExpireTime() {
        return queueExpireTime;
    }

    public boolean isMessagePerRecipient() {
        return messagePerRecipient;
    }

    public String getMessageEncoding() {
        return messageEncoding;
    }

    /**
     * Binding works through these setters; a key under the prefix with no matching setter fails
     * startup because unknown fields are not ignored.
     */
    public void setSendPeriodicity(final int sendPeriodicity) {
        this.sendPeriodicity = sendPeriodicity;
    }

    public void setQueueExpire(final boolean queueExpire) {
        this.queueExpire = queueExpire;
    }

    public void setQueueExpireTime(final long queueExpireTime) {
        this.queueExpireTime = queueExpireTime;
    }

    public void setMessagePerRecipient(final boolean messagePerRecipient) {
        this.messagePerRecipient = messagePerRecipient;
    }

    public void setMessageEncoding(final String messageEncoding) {
        this.messageEncoding = messageEncoding;
    }
}
