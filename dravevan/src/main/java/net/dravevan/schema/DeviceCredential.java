package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import net.dravevan.data.crypto.StringCryptor;

import org.hibernate.annotations.Formula;

/**
 * Login credential of a group's devices: username with a password and/or an SSH key, both stored
 * encrypted. Like EnablePassword, it can be secured once and never unsecured.
 */
@Entity
@Table(name = "device_credential")
@Getter
@Setter
public class DeviceCredential extends AbstractEntity {

    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Group group;

    @Column(nullable = false)
    private String username;

    @Column
    @Convert(converter = StringCryptor.class)
    private String password;

    @Column(name = "ssh_key", length = 10000)
    @Convert(converter = StringCryptor.class)
    private String sshKey;

    @Column
    private String description;

    @Column(nullable = false)
    private boolean secured;

    // Read-only counts: devices bound to this credential, and connections that use it.
    @Formula("(select count(*) from device d where d.bound_device_credential_id = id)")
    private int boundCount;

    @Formula("(select count(*) from device_connection dc where dc.device_credential_id = id)")
    private int usedByCount;

    public void setSecured(final boolean secured) {
        if (this.secured && !secured) {
            throw new IllegalArgumentException("Setting 'secured' to false is not allowed!");
        }
        this.secured = secured;
    }
}
