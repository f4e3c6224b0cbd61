/*
 * Describes a network scan for a group: a set of subnets, an optional schedule, and whether
 * discovered devices should be added. In memory the subnets are a Set; on disk they are one
 * comma-delimited text column. JPA lifecycle callbacks convert between the two: the string is
 * parsed after load and rebuilt before insert or update. Scanned devices point back to this config
 * through their scanConfig field.
 */
package net.dravevan.schema;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import net.dravevan.Copyable;
import net.dravevan.schema.support.CommaDelimitedStringsConverter;

/**
 * Configuration for network scan. User provides a list of subnets for the network scan that will be performed on
 * selected {@link Group}.
 *
 */
@Entity
@Table(name = "network_scan_config")
@Getter
@Setter
public class NetworkScanConfig extends AbstractConfig implements Copyable {

    public static final int SUBNETS_TEXT_LIMIT = 65000;

    @Column(nullable = false, length = 32)
    private String name;

    @Column(length = 64)
    private String description;

    @Column(name = "add_discovered_devices")
    private boolean addDiscoveredDevices;

    @ManyToOne
    @JoinColumn(name = "schedule_id")
    private Schedule schedule;

    @Column(name = "track_default_schedule")
    private Boolean trackDefaultSchedule;


    /**
     * Private accessors keep callers working with subnets. The column is non-null, so subnets must
     * be set before the first save.
     */
    @Lob
    @Column(nullable = false, name = "subnets")
    @Getter(AccessLevel.PRIVATE)
    @Setter(AccessLevel.PRIVATE)
    private String subnetsAsString;

    // persisted through subnetsAsString in the lifecycle callbacks below
    @Transient
    private Set<String> subnets;

    @Column(name = "last_scan_timestamp")
    private Long lastScanTimestamp;

    /**
     * Inverse side of the relation, so the ScannedDevice rows own the foreign key. It starts as an
     * empty set, so a new config never holds null here.
     */
    @OneToMany(mappedBy = "scanConfig")
    private Set<ScannedDevice> scannedDevices = new HashSet<>();

    /**
     * Builds a new HashSet from the converter's result, giving a mutable set of unique subnet
     * strings.
     */
    @PostLoad
    public void onPostLoad() {
        subnets = new HashSet<>();
        subnets.addAll(CommaDelimitedStringsConverter.INSTANCE.convertToEntityAttribute(subnetsAsString));
    }

    /**
     * Runs before both insert and update, so the column always mirrors the current subnets set at
     * write time.
     */
    @PreUpdate
    @PrePersist
    public void onPrePersist() {
        subnetsAsString = CommaDelimitedStringsConverter.INSTANCE.convertToDatabaseColumn(subnets);
    }

    @Override
    public boolean equals(Object obj) {
        // A null id on the argument throws, while a null id here compares false. hashCode gives 0
        // for a null id.
        return obj instanceof NetworkScanConfig &&
                ((NetworkScanConfig) obj).getId().equals(getId());
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }

    /**
     * The copy keeps the id, so it equals the original. The subnets and scannedDevices collections
     * are shared, not duplicated.
     */
    @Override
    public NetworkScanConfig copy() {
        final NetworkScanConfig copy = new NetworkScanConfig();
        copy.setId(getId());
        copy.setGroup(getGroup());
        copy.setCreateTime(getCreateTime());
        copy.setName(getName());
        copy.setDescription(getDescription());
        copy.setSchedule(getSchedule());
        copy.setTrackDefaultSchedule(getTrackDefaultSchedule());
        copy.setAddDiscoveredDevices(isAddDiscoveredDevices());
        copy.setLastScanTimestamp(getLastScanTimestamp());
        copy.setScannedDevices(getScannedDevices());
        copy.setSubnets(getSubnets());
        return copy;
    }

    @Override
    public String toString() {
        // Leaves out scannedDevices and schedule, so no associations are loaded just for printing.
        return "NetworkScanConfig{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", addDiscoveredDevices=" + addDiscoveredDevices +
                ", trackDefaultSchedule=" + trackDefaultSchedule +
                ", subnets=" + subnets +
                ", lastScanTimestamp=" + lastScanTimestamp +
                ", id=" + id +
                ", createTime=" + createTime +
                '}';
    }

}
