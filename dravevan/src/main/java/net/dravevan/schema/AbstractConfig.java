package net.dravevan.schema;

import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of the configurations that belong to one group.
 */
@MappedSuperclass
@Getter
@Setter
public abstract class AbstractConfig extends AbstractEntity {

    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Group group;
}
