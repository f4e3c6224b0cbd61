package net.dravevan.schema;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Link between a system account and a tag. SystemAccount.removeTag clears both sides.
 */
@Entity
@Table(name = "system_account_to_tag")
@Getter
@Setter
public class SystemAccountToTag extends AbstractEntity {

    @ManyToOne
    @JoinColumn(name = "account_id")
    private SystemAccount account;

    @ManyToOne
    @JoinColumn(name = "tag_id")
    private Tag tag;
}
