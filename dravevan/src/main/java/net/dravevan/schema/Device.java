/*
 * JPA entity for a managed network device, identified by an address unique within its group. It
 * holds detected facts (vendor, type, model), a scheduling choice, bound credentials, and links to
 * tags, connections and backups. The constructor chosen decides the scheduling mode: with no
 * schedule the device tracks the default schedule, while with a schedule it does not. Tags are
 * kept in step on both sides through addTag and removeTag. The named entity graphs let repository
 * queries fetch chosen lazy associations in one go. Equality and hashing combine id and address.
 */
package net.dravevan.schema;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedAttributeNode;
import javax.persistence.NamedEntityGraph;
import javax.persistence.NamedEntityGraphs;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

/**
 * The same address may appear in different groups, but only once within a group.
 */
@Entity
@Table(name = "device",
        uniqueConstraints = @UniqueConstraint(name = "UK_device_group_address", columnNames = {
                "group_id",
                "address"}))
@NamedEntityGraphs({
        // Each graph names the lazy attributes to fetch together. Queries refer to graphs by name,
        // so renaming a field means updating both the graph names in use and their attribute
        // nodes.
        @NamedEntityGraph(name = "Device.group",
                attributeNodes = { @NamedAttributeNode("group") }),
        @NamedEntityGraph(name = "Device.group.sch.bdc.bep.conn",
                attributeNodes = { @NamedAttributeNode("group"), @NamedAttributeNode("schedule"), @NamedAttributeNode("boundDeviceCredential"),
                        @NamedAttributeNode("boundEnablePassword"), @NamedAttributeNode("deviceConnections")
                }),
        @NamedEntityGraph(name = "Device.group.bdc.bep",
                attributeNodes = { @NamedAttributeNode("group"), @NamedAttributeNode("boundDeviceCredential"),
                        @NamedAttributeNode("boundEnablePassword")
                }),
        @NamedEntityGraph(name = "Device.group.sch.bdc.bep.owner",
                attributeNodes = { @NamedAttributeNode("group"), @NamedAttributeNode("schedule"), @NamedAttributeNode("boundDeviceCredential"),
                        @NamedAttributeNode("boundEnablePassword"), @NamedAttributeNode("owner")
                }),
        @NamedEntityGraph(name = "Device.group.bdc.bep.tag",
                attributeNodes = { @NamedAttributeNode("group"), @NamedAttributeNode("boundDeviceCredential"),
                        @NamedAttributeNode("boundEnablePassword"), @NamedAttributeNode("tags")
                }),
        @NamedEntityGraph(name = "Device.group.sch.bdc.bep",
                attributeNodes = { @NamedAttributeNode("group"), @NamedAttributeNode("schedule"), @NamedAttributeNode("deviceConnections"),
                @NamedAttributeNode("boundDeviceCredential"), @NamedAttributeNode("boundEnablePassword")
                }),
        @NamedEntityGraph(name = "Device.group.bdc",
                attributeNodes = { @NamedAttributeNode("group"), @NamedAttributeNode("boundDeviceCredential")
        }),
        @NamedEntityGraph(name = "Device.group.bep",
                attributeNodes = { @NamedAttributeNode("group"), @NamedAttributeNode("boundEnablePassword")
                })
})
public class Device extends AbstractEntity {

    // Required, and loaded lazily; also part of the unique key with address.
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Group group;

    // Lazily loaded one-to-one; may be null.
    @OneToOne(fetch = FetchType.LAZY)
    private SystemAccount owner;

    // Set only by the scheduling constructor or by setSchedule. It is null when the device tracks
    // the default schedule.
    @ManyToOne(fetch = FetchType.LAZY)
    private Schedule schedule;

    // Set to true by the address-and-description constructor and false by the schedule
    // constructor. The column is non-null, so it must be set before saving.
    @Column(name = "track_default_schedule", nullable = false)
    private Boolean trackDefaultSchedule;

    // Required. It is part of the group-unique key and of equals and hashCode, which read it
    // without a null check.
    @Column(nullable = false)
    private String address;

    @Column
    private String description;

    // Starts as UNKNOWN, and clearInfo sets it back to UNKNOWN.
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private DeviceVendor vendor = DeviceVendor.UNKNOWN;

    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private DeviceType type = DeviceType.UNKNOWN;

    // Defaults to NONE. toString calls jobType.toString(), so it must not be set to null.
    @Column(name = "job_type", nullable = false)
    @Enumerated(EnumType.STRING)
    private JobType jobType = JobType.NONE;

    @Column
    private String model;

    // Primitive, so it reads false until set.
    @Column(name = "has_enable_mode")
    private boolean hasEnableMode;

    // Inverse side owned by Tag. Use addTag/removeTag so that both sides change.
    @ManyToMany(mappedBy = "devices")
    private Set<Tag> tags = Sets.newHashSet();

    // Inverse side, with no initializer, so it is null until loaded or set.
    @ManyToMany(mappedBy = "devices")
    private Set<InteractionConfig> interactionConfigs;

    // Optional credential held in the bound_device_credential_id column and fetched lazily. Graphs
    // whose names contain "bdc" preload it.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "bound_device_credential_id")
    private DeviceCredential boundDeviceCredential;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "bound_enable_password_id")
    private EnablePassword boundEnablePassword;

    // Inverse side, owned by the device field of DeviceConnection.
    @OneToMany(mappedBy = "device")
    private List<DeviceConnection> deviceConnections;

    // New devices count as managed unless set otherwise.
    @Column(nullable = false)
    private boolean managed = true;

    // Inverse side of Backup.device; it lists the device's stored backups when loaded.
    @OneToMany(mappedBy = "device")
    private List<Backup> backups;

    // Leaves the schedule unset and marks the device as following the default schedule.
    public Device(final String address, final String description) {
        this.address = address;
        this.description = description;
        this.trackDefaultSchedule = true;
    }

    // Uses the given schedule and turns off default-schedule tracking.
    public Device(final String address, final String description, final Schedule schedule) {
        this.address = address;
        this.description = description;
        this.schedule = schedule;
        this.trackDefaultSchedule = false;
    }

    // Resets the detected facts (vendor, type, model) and leaves address, group and job type
    // untouched.
    public void clearInfo() {
        this.vendor = DeviceVendor.UNKNOWN;
        this.type = DeviceType.UNKNOWN;
        this.model = null;
    }

    // Links both sides: adds the tag here and calls the tag's add with this device.
    public void addTag(Tag tag) {
        this.tags.add(tag);
        tag.add(this);
    }

    // Guards against null, since setTags can store null.
    public boolean isTagged() {
        return Objects.nonNull(tags) && tags.size() > 0;
    }

    // Unlinks both sides, mirroring addTag.
    public void removeTag(final Tag tag) {
        this.tags.remove(tag);
        tag.remove(this);
    }

    // Prints only local columns. It skips group, schedule and other lazy associations.
    @Override
    public String toString() {
        return "Device{" +
                "id='" + this.id + '\'' +
                ", creationTime='" + this.createTime + '\'' +
                ", address='" + this.address + '\'' +
                ", jobType='" + this.jobType.toString() + '\'' +
                ", description='" + this.description + '\'' +
                ", vendor=" + this.vendor +
                ", type=" + this.type +
                ", model='" + this.model + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Two devices are equal only when both id and address match. A device not saved yet equals
        // only itself.
        return this == obj || obj instanceof Device && this.id != null && this.id.equals(((Device) obj).getId()) && ((Device) obj).getAddress().equals(this.address);
    }

    // Sums the id hash (0 before saving) and the address hash. For id 5 and address "a", that is 5
    // + 97 = 102. A null address throws here. Changing id or address while the device sits in a
    // hash set strands it.
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result += address.hashCode();
        return result;
    }

    public Group getGroup() {
        return group;
    }

    public SystemAccount getOwner() {
        return owner;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public Boolean getTrackDefaultSchedule() {
        return trackDefaultSchedule;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public DeviceVendor getVendor() {
        return vendor;
    }

    public DeviceType getType() {
        return type;
    }

    public JobType getJobType() {
        return jobType;
    }

    public String getModel() {
        return model;
    }

    public boolean isHasEnableMode() {
        return hasEnableMode;
    }

    public Set<Tag> getTags() {
        return tags;
    }

    public Set<InteractionConfig> getInteractionConfigs() {
        return interactionConfigs;
    }

    public DeviceCredential getBoundDeviceCredential() {
        return boundDeviceCredential;
    }

    public EnablePassword getBoundEnablePassword() {
        return boundEnablePassword;
    }

    public List<DeviceConnection> getDeviceConnections() {
        return deviceConnections;
    }

    public boolean isManaged() {
        return managed;
    }

    public List<Backup> getBackups() {
        return backups;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setOwner(SystemAccount owner) {
        this.owner = owner;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setTrackDefaultSchedule(Boolean trackDefaultSchedule) {
        this.trackDefaultSchedule = trackDefaultSchedule;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVendor(DeviceVendor vendor) {
        this.vendor = vendor;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public void setJobType(JobType jobType) {
        this.jobType = jobType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setHasEnableMode(boolean hasEnableMode) {
        this.hasEnableMode = hasEnableMode;
    }

    // Replaces the set without updating the Tag side of the link.
    public void setTags(Set<Tag> tags) {
        this.tags = tags;
    }

    public void setInteractionConfigs(Set<InteractionConfig> interactionConfigs) {
        this.interactionConfigs = interactionConfigs;
    }

    public void setBoundDeviceCredential(DeviceCredential boundDeviceCredential) {
        this.boundDeviceCredential = boundDeviceCredential;
    }

    public void setBoundEnablePassword(EnablePassword boundEnablePassword) {
        this.boundEnablePassword = boundEnablePassword;
    }

    public void setDeviceConnections(List<DeviceConnection> deviceConnections) {
        this.deviceConnections = deviceConnections;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public void setBackups(List<Backup> backups) {
        this.backups = backups;
    }

    // No-argument constructor for JPA. It leaves trackDefaultSchedule null, so that must be set
    // before saving.
    public Device() {
    }
}
