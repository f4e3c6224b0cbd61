/*
 * Persists a Slack notification setting made of an enabled flag, an app token stored through
 * StringCryptor, and a channel id. isDefault reports the untouched state that discard restores.
 * isConfigured needs both token and channel. copy duplicates id, creation time and these three
 * fields.
 */
package net.dravevan.schema;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import net.dravevan.data.crypto.StringCryptor;

@Entity
@EqualsAndHashCode(callSuper = false)
@Table(name = "slack_config")
public class SlackConfig extends AbstractNotificationConfig {

    private static final long serialVersionUID = 6260370792153957372L;

    @Getter
    @Setter
    @Column(nullable = false)
    private Boolean enabled = Boolean.FALSE;

    @Getter
    @Setter
    @Column(name = "app_token")
    @Convert(converter = StringCryptor.class)
    private String appToken;

    @Getter
    @Setter
    @Column(name = "channel_id")
    private String channelID;

    @Override
    public boolean isDefault() {
        return !enabled && appToken == null && channelID == null;
    }

    @Override
    public void discard() {
        enabled = false;
        appToken = null;
        channelID = null;
    }

    @Override
    public SlackConfig copy() {
        SlackConfig copy = new SlackConfig();
        copy.setId(id);
        copy.setCreateTime(createTime);
        copy.setEnabled(enabled);
        copy.setAppToken(appToken);
        copy.setChannelID(channelID);
        return copy;
    }

    @Override
    public boolean isConfigured() {
        // Ignores enabled, so a disabled setting with both token and channel still counts as
        // configured.
        return this.appToken != null && this.channelID != null;
    }

    @Override
    public String toString() {
        // Shows the token's length rather than its value, e.g. a 12-character token prints as '12
        // character(s)'.
        return "SlackConfig{" +
                "enabled=" + enabled +
                ", appToken='" + (Objects.nonNull(appToken) ? appToken.length() + " character(s)" : "null") + '\'' +
                ", channelID='" + channelID + '\'' +
                "} " + super.toString();
    }
}
