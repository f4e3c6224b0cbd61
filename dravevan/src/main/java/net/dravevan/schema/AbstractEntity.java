package net.dravevan.schema;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Base of every entity: a generated id and the creation time (epoch milliseconds), stamped on
 * insert unless already set.
 */
@MappedSuperclass
@Getter
@Setter
@ToString
public abstract class AbstractEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    protected Long id;

    @Column(name = "create_time")
    protected Long createTime;

    @PrePersist
    void stampCreateTime() {
        if (this.createTime == null)
            this.createTime = System.currentTimeMillis();
    }
}
