/*
 * Records, as one row per group in patches_applied, three non-null flags named after data patches,
 * next to a required one-to-one link to that group.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Entity encapsulating all the patches that were applied
 *
 */
@Entity
@Table(name = "patches_applied")
@Getter
@Setter
@ToString
public class PatchesApplied extends AbstractEntity {

    /**
     * optional = false requires a group, and the group_id join column lives in this table.
     */
    @OneToOne(optional = false)
    @JoinColumn(name = "group_id")
    private Group group;

    @Column(name = "backup_line_endings_fix", nullable = false)
    private boolean backupLineEndingsFix;

    @Column(name = "backup_duplicity_removal", nullable = false)
    private boolean backupDuplicityRemoval;

    @Column(name = "trailing_whitespace_removal", nullable = false)
    private boolean trailingWhitespaceRemoval;
}
