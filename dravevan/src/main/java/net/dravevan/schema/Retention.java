/*
 * Base mapping for retention rules: an enabled flag, a RetentionPolicy and its numeric value, plus
 * an optimistic-lock version. Each concrete entity inherits these as its own columns. Equality
 * rests only on id and exact class.
 */
package net.dravevan.schema;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import net.dravevan.Copyable;

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class Retention extends AbstractEntity implements Copyable {

    private static final long serialVersionUID = 4098751182915498796L;

    /**
     * JPA increments opt_lock on each update and rejects a write based on a stale version.
     */
    @Version
    @Column(name = "opt_lock")
    private int version;

    @Column
    private boolean enabled;

    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private RetentionPolicy policy;

    /**
     * A primitive int, so an unset value reads as 0.
     */
    @Column(name = "retention_value")
    private int retentionValue;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact classes are compared, so two different subclasses with the same id are not equal,
        // while two unsaved instances of one class, both with null id, are equal.
        if (o == null || getClass() != o.getClass()) return false;
        Retention retention = (Retention) o;
        return Objects.equals(getId(), retention.getId());
    }

    @Override
    public int hashCode() {
        // With a null id this yields Objects.hash(null) = 31.
        return Objects.hash(getId());
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RetentionPolicy getPolicy() {
        return policy;
    }

    public int getRetentionValue() {
        return retentionValue;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPolicy(RetentionPolicy policy) {
        this.policy = policy;
    }

    public void setRetentionValue(int retentionValue) {
        this.retentionValue = retentionValue;
    }
}
