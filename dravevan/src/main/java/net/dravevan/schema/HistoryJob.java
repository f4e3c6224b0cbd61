package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Record of one push or scan run: its name, description and result text.
 */
@MappedSuperclass
@Getter
@Setter
public abstract class HistoryJob extends AbstractEntity {

    @Column
    private String name;

    @Column
    private String description;

    @Column
    private String result;
}
