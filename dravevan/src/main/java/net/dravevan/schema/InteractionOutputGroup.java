/*
 * Groups the interacted devices of one interaction config that returned the same output. It stores
 * the raw output bytes and an optional error, and the device count is computed by the database.
 * Equality and hashCode are overridden to use the id, which replaces Lombok's field-based
 * versions.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.Formula;

import software.pritanor.core_api.data.api.InteractionError;

/**
 * Group of devices that returned same output upon the execution of custom interaction. This group links to individual
 * {@link InteractedDevice} devices that returned this output.
 *
 */
@Entity
@Table(name = "interaction_output_group")
@Data
public class InteractionOutputGroup extends AbstractEntity {

    /**
     * Required, lazily loaded owner, joined through interaction_config_id.
     */
    @ManyToOne(
            fetch = FetchType.LAZY,
            optional = false
    )
    @JoinColumn(name = "interaction_config_id")
    private InteractionConfig interactionConfig;

    @Column(nullable = false)
    private String name;

    @Lob
    @Column
    private byte[] output;

    /**
     * Saved as the enum constant's name, up to 64 characters; null means no error was recorded.
     */
    @Column(length = 64)
    @Enumerated(EnumType.STRING)
    private InteractionError error;

    /**
     * Counts the interacted_device rows linked to this group. It is evaluated when the row is
     * loaded, so it does not change until the entity is reloaded.
     */
    @Formula(value = "(SELECT COUNT(*) FROM interacted_device d WHERE d.interaction_output_group_id = id)")
    private int devicesCount;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InteractionOutputGroup && ((InteractionOutputGroup) obj).getId().equals(this.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Leaves out the output bytes and the config, so printing stays short and lazy data is not
        // fetched.
        return "InteractionOutputGroup{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", name='" + name +
                ", error=" + error +
                ", devicesCount=" + devicesCount +
                '}';
    }
}
