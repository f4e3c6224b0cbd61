/*
 * Stores the RADIUS server settings as a JPA entity and supports the reset, completeness and copy
 * checks of Configurable and Copyable. discard writes the default state that isDefault tests for:
 * disabled, every connection field null and CHAP as the protocol. isConfigured asks something
 * else, namely whether every connection field is set, and it ignores enabled. equals and hashCode
 * compare the six settings but not id or createTime, so a copy equals its source.
 */
package net.dravevan.schema;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import net.dravevan.Configurable;
import net.dravevan.Copyable;
import net.dravevan.data.crypto.StringCryptor;

/**
 * Entity wrapping RADIUS authentication service configuration
 */
@Entity
@Table(name = "radius_config")
public class RadiusConfig extends AbstractConfig implements Copyable, Configurable {

    /**
     * enabled starts as FALSE, and its column rejects null.
     */
    @Column(nullable = false)
    private Boolean enabled = Boolean.FALSE;
    @Column(name = "server_address")
    private String serverAddress;
    /**
     * sharedSecret passes through the StringCryptor converter when it is written to and read from
     * its column.
     */
    @Column(name = "shared_secret")
    @Convert(converter = StringCryptor.class)
    private String sharedSecret;
    @Column(name = "auth_port")
    private Integer authPort;
    /**
     * authProtocol is stored as the enum constant's name, and its column rejects null.
     */
    @Column(name = "auth_protocol", nullable = false)
    @Enumerated(EnumType.STRING)
    private RadiusAuthProtocol authProtocol;
    @Column(name = "acct_port")
    private Integer acctPort;

    @Override
    public void discard() {
        enabled = false;
        serverAddress = null;
        sharedSecret = null;
        authPort = null;
        // CHAP is the protocol isDefault expects, so after discard isDefault returns true.
        authProtocol = RadiusAuthProtocol.CHAP;
        acctPort = null;
    }

    @Override
    public boolean isDefault() {
        return !enabled
                && serverAddress == null
                && sharedSecret == null
                && authPort == null
                && acctPort == null
                && authProtocol.equals(RadiusAuthProtocol.CHAP);
    }

    @Override
    public boolean isConfigured() {
        // enabled is not part of this check: a disabled config with all fields set still counts as
        // configured.
        return serverAddress != null
                && sharedSecret != null
                && authPort != null
                && acctPort != null
                && Objects.nonNull(authProtocol);
    }

    @Override
    public RadiusConfig copy() {
        RadiusConfig copy = new RadiusConfig();

        // id and createTime are copied too, so the copy carries the same identity as its source.
        copy.setId(id);
        copy.setCreateTime(createTime);

        copy.setEnabled(enabled);
        copy.setAcctPort(acctPort);
        copy.setAuthPort(authPort);
        copy.setAuthProtocol(authProtocol);
        copy.setServerAddress(serverAddress);
        copy.setSharedSecret(sharedSecret);

        return copy;
    }

    /**
     * authProtocol is left out of the output. A six-character secret prints as sharedSecret=''6'
     * characters long', and a missing one as ''null' characters long'.
     */
    @Override
    @SuppressWarnings("squid:S1185")
    public String toString() {
        // the shared secret is only described by its length
        return "RadiusConfig{" +
                "enabled=" + enabled +
                ", serverAddress='" + serverAddress + '\'' +
                ", sharedSecret='" + String.format("'%s' characters long", Objects.nonNull(sharedSecret) ? sharedSecret.length() : "null") + '\'' +
                ", authPort=" + authPort +
                ", acctPort=" + acctPort +
                '}';
    }

    @Override
    public Boolean getEnabled() {
        return enabled;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getSharedSecret() {
        return sharedSecret;
    }

    public Integer getAuthPort() {
        return authPort;
    }

    public RadiusAuthProtocol getAuthProtocol() {
        return authProtocol;
    }

    public Integer getAcctPort() {
        return acctPort;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setSharedSecret(String sharedSecret) {
        this.sharedSecret = sharedSecret;
    }

    public void setAuthPort(Integer authPort) {
        this.authPort = authPort;
    }

    public void setAuthProtocol(RadiusAuthProtocol authProtocol) {
        this.authProtocol = authProtocol;
    }

    public void setAcctPort(Integer acctPort) {
        this.acctPort = acctPort;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RadiusConfig)) return false;
        RadiusConfig other = (RadiusConfig) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain RadiusConfig,
        // which keeps equals symmetric in both directions.
        if (!other.canEqual(this)) return false;
        return Objects.equals(getEnabled(), other.getEnabled())
                && Objects.equals(getServerAddress(), other.getServerAddress())
                && Objects.equals(getSharedSecret(), other.getSharedSecret())
                && Objects.equals(getAuthPort(), other.getAuthPort())
                && Objects.equals(getAuthProtocol(), other.getAuthProtocol())
                && Objects.equals(getAcctPort(), other.getAcctPort());
    }

    protected boolean canEqual(Object other) {
        return other instanceof RadiusConfig;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 43. For example, enabled FALSE has hash 1237, so the first step
        // gives 1 * 59 + 1237 = 1296 before the next field is mixed in.
        final int PRIME = 59;
        int result = 1;
        Object enabledValue = getEnabled();
        result = result * PRIME + (enabledValue == null ? 43 : enabledValue.hashCode());
        Object serverAddressValue = getServerAddress();
        result = result * PRIME + (serverAddressValue == null ? 43 : serverAddressValue.hashCode());
        Object sharedSecretValue = getSharedSecret();
        result = result * PRIME + (sharedSecretValue == null ? 43 : sharedSecretValue.hashCode());
        Object authPortValue = getAuthPort();
        result = result * PRIME + (authPortValue == null ? 43 : authPortValue.hashCode());
        Object authProtocolValue = getAuthProtocol();
        result = result * PRIME + (authProtocolValue == null ? 43 : authProtocolValue.hashCode());
        Object acctPortValue = getAcctPort();
        result = result * PRIME + (acctPortValue == null ? 43 : acctPortValue.hashCode());
        return result;
    }
}
