package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Device that interacted with specific {@link InteractionConfig} and was linked to {@link InteractionOutputGroup} at
 * some point in time.
 *
 */
@Entity
@Table(name = "interacted_device")
@Getter
@Setter
public class InteractedDevice extends AbstractEntity {

    /**
     * Every interacted device belongs to one output group.
     */
    @ManyToOne(
            fetch = FetchType.LAZY,
            optional = false
    )
    @JoinColumn(name = "interaction_output_group_id")
    private InteractionOutputGroup interactionOutputGroup;

    /**
     * Address and description are fixed at insert, so the row keeps what the device had at
     * interaction time. Later device edits do not change it.
     */
    @Column(nullable = false, updatable = false)
    private String address;

    @Column(updatable = false)
    private String description;

}
