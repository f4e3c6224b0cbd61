/*
 * Persists one Pushover notification setting as a JPA entity: an on/off flag and a delivery key,
 * added to the id and creation time held by AbstractNotificationConfig. The overridden hooks read
 * only these two fields to decide whether the setting is blank, usable or reset. equals and
 * hashCode also use only these two fields, so two rows with different ids but equal values compare
 * equal.
 */
package net.dravevan.schema;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

import net.dravevan.data.crypto.StringCryptor;

@Entity
@Table(name = "pushover_config")
public class PushoverConfig extends AbstractNotificationConfig {

    /**
     * Starts as FALSE so a new instance already satisfies isDefault; isDefault unboxes this field,
     * so it has to stay non-null.
     */
    @Column(nullable = false)
    private Boolean enabled = Boolean.FALSE;

    /**
     * Passes through the StringCryptor JPA converter when written to and read from the column;
     * null means no key is set.
     */
    @Column(name = "pushover_delivery_key")
    @Convert(converter = StringCryptor.class)
    private String pushoverDeliveryKey;

    @Override
    public boolean isDefault() {
        // Default needs both conditions, so a disabled setting that still holds a key is not
        // default.
        return !this.enabled
                && this.pushoverDeliveryKey == null;
    }

    @Override
    public void discard() {
        this.enabled = false;
        this.pushoverDeliveryKey = null;
    }

    @Override
    public boolean isConfigured() {
        // Only the key decides, so a disabled setting with a key, even an empty string, counts as
        // configured.
        return Objects.nonNull(this.pushoverDeliveryKey);
    }

    @Override
    public PushoverConfig copy() {
        PushoverConfig copy = new PushoverConfig();

        // The inherited id and createTime are copied too, so the copy keeps the identity of the
        // original.
        copy.setId(this.id);
        copy.setCreateTime(this.createTime);
        copy.setEnabled(this.enabled);
        copy.setPushoverDeliveryKey(this.pushoverDeliveryKey);

        return copy;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PushoverConfig{");
        sb.append("enabled=").append(enabled);
        sb.append(", pushoverDeliveryKey='").append(pushoverDeliveryKey).append('\'');
        sb.append('}').append(" ").append(super.toString());
        return sb.toString();
    }

    @Override
    public Boolean getEnabled() {
        return this.enabled;
    }

    public String getPushoverDeliveryKey() {
        return this.pushoverDeliveryKey;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPushoverDeliveryKey(String pushoverDeliveryKey) {
        this.pushoverDeliveryKey = pushoverDeliveryKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PushoverConfig)) {
            return false;
        }
        PushoverConfig other = (PushoverConfig) o;
        // A subclass that overrides canEqual can refuse to equal a plain PushoverConfig, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        return Objects.equals(getEnabled(), other.getEnabled())
                && Objects.equals(getPushoverDeliveryKey(), other.getPushoverDeliveryKey());
    }

    protected boolean canEqual(Object other) {
        return other instanceof PushoverConfig;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        Boolean enabledValue = getEnabled();
        // Uses 43 for null; for example, enabled FALSE and no key give 59 + 1237 = 1296, then 1296
        // * 59 + 43 = 76507.
        result = result * prime + (enabledValue == null ? 43 : enabledValue.hashCode());
        String deliveryKey = getPushoverDeliveryKey();
        result = result * prime + (deliveryKey == null ? 43 : deliveryKey.hashCode());
        return result;
    }
}
