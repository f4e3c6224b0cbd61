/*
 * Describes one custom interaction: a named list of commands to run on a chosen set of devices,
 * flags saying whether enable or configure mode is needed, and an optional schedule. Identity
 * rests on the id. copy makes a shallow duplicate that keeps the same id and shares the devices
 * set and the schedule object.
 */
package net.dravevan.schema;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import net.dravevan.Copyable;

/**
 * Configuration used for Custom Interaction feature. No getters or setters provided explicitly due to lombok library
 * support.
 *
 */
@Entity
@Table(name = "interaction_config")
@Getter
@Setter
public class InteractionConfig extends AbstractConfig implements Copyable {

    /**
     * Name is required and limited to 32 characters. Description is optional and limited to 64.
     */
    @Column(nullable = false, length = 32)
    private String name;

    @Column(length = 64)
    private String description;

    /**
     * Stored as a large object, so the length of the command text is not bounded by a column
     * length.
     */
    @Lob
    @Column
    private String commands;

    @Column(name = "require_enable_mode")
    private boolean requireEnableMode;

    @Column(name = "require_configure_mode")
    private boolean requireConfigureMode;

    @Column(name = "last_time_execution")
    private Long lastTimeExecution;

    /**
     * Many-to-many link stored in interaction_config_to_device, with config_id pointing here and
     * device_id pointing to the device.
     */
    @ManyToMany
    @JoinTable(
            name = "interaction_config_to_device",
            joinColumns = @JoinColumn(name = "config_id"),
            inverseJoinColumns = @JoinColumn(name = "device_id")
    )
    private Set<Device> devices;

    @ManyToOne
    @JoinColumn(name = "schedule_id")
    private Schedule schedule;

    /**
     * A Boolean wrapper, so it may be null as well as true or false.
     */
    @Column(name = "track_default_schedule")
    private Boolean trackDefaultSchedule;

    /**
     * Because the id is copied, copy.equals(original) is true. The devices set is passed by
     * reference, so changes made through either object show up in both.
     */
    @Override
    public InteractionConfig copy() {
        final InteractionConfig copy = new InteractionConfig();
        copy.setId(getId());
        copy.setCreateTime(getCreateTime());
        copy.setGroup(getGroup());
        copy.setCommands(getCommands());
        copy.setName(getName());
        copy.setDescription(getDescription());
        copy.setLastTimeExecution(getLastTimeExecution());
        copy.setRequireConfigureMode(isRequireConfigureMode());
        copy.setRequireEnableMode(isRequireEnableMode());
        copy.setDevices(getDevices());
        copy.setSchedule(getSchedule());
        copy.setTrackDefaultSchedule(getTrackDefaultSchedule());
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        // A null id on the argument throws, while a null id on this object compares false.
        // hashCode uses 0 for a null id, matching id-based equality.
        return obj instanceof InteractionConfig && ((InteractionConfig) obj).getId().equals(this.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Leaves out devices, schedule and commands, so printing does not load the associations or
        // dump the command text.
        return "InteractionConfig{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", name='" + name +
                ", description='" + description +
                ", requireEnableMode=" + requireEnableMode +
                ", requireConfigureMode=" + requireConfigureMode +
                ", lastTimeExecution=" + lastTimeExecution +
                ", trackDefaultSchedule=" + trackDefaultSchedule +
                '}';
    }
}
