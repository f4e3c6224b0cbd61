/*
 * JPA entity for a named tag within a required group, holding the device set it writes to the
 * tag_to_device join table, inverse views of its account links and connector config group, a
 * backup stripping policy stored by constant name, and two read-only counts. The four add and
 * remove methods only change the in-memory sets, leaving duplicates to HashSet and the element
 * types' equality.
 */
package net.dravevan.schema;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import net.dravevan.schema.support.BackupStrippingPolicyConverter;

import org.hibernate.annotations.Formula;

/**
 * Named set of a group's devices, shared with accounts. This side owns the device link;
 * Device.addTag and removeTag keep both sides in step. Equality is by name.
 */
@Entity
@Table(name = "tag")
@Getter
@Setter
@EqualsAndHashCode(callSuper = false, of = "name")
public class Tag extends AbstractEntity {

    @Column(nullable = false)
    private String name;

    /**
     * Required and lazily loaded, so a Tag needs its group set before it is persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Group group;

    @ManyToMany
    @JoinTable(name = "tag_to_device",
            joinColumns = @JoinColumn(name = "tag_id"),
            inverseJoinColumns = @JoinColumn(name = "device_id"))
    private Set<Device> devices = new HashSet<>();

    /**
     * Inverse side: link rows are written from SystemAccountToTag.tag, so add and remove here
     * change only the in-memory set.
     */
    @OneToMany(mappedBy = "tag")
    private Set<SystemAccountToTag> accounts = new HashSet<>();

    @OneToOne(mappedBy = "tag")
    private ConnectorConfigGroup connectorConfigGroup;

    // DEFAULT: the global policy of SystemSettings applies to the tag's devices.
    @Column(name = "ssdp", nullable = false)
    @Convert(converter = BackupStrippingPolicyConverter.class)
    private BackupStrippingPolicy stripSensitiveDataPolicy = BackupStrippingPolicy.DEFAULT;

    /**
     * Formula counts are filled on load and not updated by add or remove; EntityPersistenceTest
     * expects 2 after two devices were tagged and committed.
     */
    @Formula("(select count(*) from tag_to_device t where t.tag_id = id)")
    private int devicesCount;

    @Formula("(select count(*) from system_account_to_tag t where t.tag_id = id)")
    private int accountsCount;

    public void add(final Device device) {
        this.devices.add(device);
    }

    public void remove(final Device device) {
        this.devices.remove(device);
    }

    public void add(final SystemAccountToTag accountToTag) {
        this.accounts.add(accountToTag);
    }

    public void remove(final SystemAccountToTag accountToTag) {
        this.accounts.remove(accountToTag);
    }
}
