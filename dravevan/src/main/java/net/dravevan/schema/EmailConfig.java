/*
 * Entity holding the SMTP settings for email notifications, stored in the email_config table.
 * discard() resets the fields to the state isDefault() checks for, isConfigured() reports whether
 * enough is set to reach a server, and copy() builds a detached duplicate. validate() runs before
 * every insert and update and rejects credentials stored while authentication is off.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dravevan.data.crypto.StringCryptor;

@Data
@Entity
@EqualsAndHashCode(callSuper = false)
@Table(name = "email_config")
public class EmailConfig extends AbstractNotificationConfig {

    /**
     * Wrapper type, unlike the primitive flags, and set to FALSE so a new instance is not enabled.
     */
    @Column(nullable = false)
    private Boolean enabled = Boolean.FALSE;

    @Column(name = "smtp_server")
    private String smtpServer;

    @Column(name = "smtp_port")
    private Integer smtpPort;

    @Column(name = "auth_enabled", nullable = false)
    private boolean authEnabled;

    @Column(name = "smtp_username")
    private String smtpUsername;

    /**
     * The converter handles the value on its way to and from the column; the field itself holds
     * what the converter returns on read.
     */
    @Column(name = "smtp_password")
    @Convert(converter = StringCryptor.class)
    private String smtpPassword;

    @Column(name = "use_tls")
    private boolean useTls;

    @Column(name = "mail_from")
    private String mailFrom;

    @Column(name = "mail_to")
    private String mailTo;

    @Override
    public boolean isDefault() {
        // True only for the state discard() leaves, so authEnabled must be true here, while
        // enabled and useTls must be false.
        return !enabled && smtpServer == null && smtpPort == null && smtpPassword == null && !useTls && mailFrom == null && mailTo == null && authEnabled;
    }

    @Override
    public void discard() {
        this.enabled = false;
        this.smtpServer = null;
        this.smtpPort = null;
        // Set to true rather than false, which keeps the reset state matching the authEnabled term
        // in isDefault().
        this.authEnabled = true;
        this.smtpUsername = null;
        this.smtpPassword = null;
        this.useTls = false;
        this.mailFrom = null;
        this.mailTo = null;
    }

    @Override
    public boolean isConfigured() {
        // Server and port are always required; credentials only when auth is on. Example: server
        // and port set, auth off gives true; auth on with a username but no password gives false.
        return smtpServer != null && smtpPort != null && ((smtpUsername != null && smtpPassword != null) || !authEnabled);
    }

    @Override
    public EmailConfig copy() {
        EmailConfig emailConfig = new EmailConfig();
        // Id and creation time are copied too, so the copy stands for the same row.
        emailConfig.setId(this.id);
        emailConfig.setCreateTime(this.createTime);
        emailConfig.setEnabled(this.enabled);
        emailConfig.setMailFrom(this.mailFrom);
        emailConfig.setMailTo(this.mailTo);
        emailConfig.setUseTls(this.useTls);
        emailConfig.setAuthEnabled(this.authEnabled);
        emailConfig.setSmtpPassword(this.smtpPassword);
        emailConfig.setSmtpUsername(this.smtpUsername);
        emailConfig.setSmtpServer(this.smtpServer);
        emailConfig.setSmtpPort(this.smtpPort);

        return emailConfig;
    }

    @Override
    public String toString() {
        // the password is shown only by its length
        return "EmailConfig{" +
                "enabled=" + enabled +
                ", smtpServer='" + smtpServer + '\'' +
                ", smtpPort=" + smtpPort +
                ", authEnabled=" + authEnabled +
                ", smtpUsername='" + smtpUsername + '\'' +
                ", smtpPassword='" + (smtpPassword == null ? 0 : smtpPassword.length()) + " characters'" +
                ", useTls=" + useTls +
                ", mailFrom='" + mailFrom + '\'' +
                ", mailTo='" + mailTo + '\'' +
                "} " + super.toString();
    }

    @PrePersist
    @PreUpdate
    public void validate() {
        // Checked on @PrePersist and @PreUpdate, so callers turning auth off must first clear the
        // username and password or the save fails.
        if(!authEnabled && (smtpUsername != null || smtpPassword != null)) {
            throw new IllegalStateException();
        }
    }
}
