/*
 * Maps one row of the enable_password table: a password that belongs to a single group, stored
 * through the StringCryptor converter and unique per group and password. Two read-only counts are
 * filled by SQL subqueries when the row is loaded. The secured flag can only move from false to
 * true. Lombok builds equality from the password alone, and toString reports the password's length
 * rather than its text.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import lombok.Data;
import lombok.EqualsAndHashCode;

import net.dravevan.data.crypto.StringCryptor;

import org.hibernate.annotations.Formula;

/**
 * Entity from model of enable password table in database
 *
 */
@Entity
@Table(name = "enable_password",
        uniqueConstraints = @UniqueConstraint(
                name = "UK_enable_password",
                columnNames = {"group_id", "password"}
        ))
@Data
@EqualsAndHashCode(of="password")
public class EnablePassword extends AbstractEntity {

    // Required and lazily loaded. Group and password together must be unique, so one password can
    // appear in many groups but only once per group.
    @ManyToOne(
            fetch = FetchType.LAZY,
            optional = false
    )
    private Group group;

    @Column(nullable = false)
    @Convert(converter = StringCryptor.class)
    private String password;

    @Column(nullable = false, name = "secured")
    private boolean secured;

    // Computed by the database on load and never written back. It counts device rows joined to
    // connections whose enable_password_id points at this row.
    @Formula("(select count(*) from device d " +
            "left join device_connection dc ON d.id = dc.device_id where dc.enable_password_id = id)")
    private int usedByDevices;
    // Counts devices whose bound_enable_password_id column holds this row's id.
    @Formula("(select count(*) from device d where d.bound_enable_password_id = id)")
    private int boundToDevices;

    /**
     * Sets the secured flag. Throws IllegalArgumentException when set to false while it is already true.
     *
     * @param secured value
     */
    public void setSecured(final boolean secured) {
        // Works as a one-way latch. For example, true to false throws, false to true is accepted,
        // and true to true is accepted.
        if (this.secured && !secured) {
            throw new IllegalArgumentException("Setting 'secured' to false is not allowed!");
        }
        this.secured = secured;
    }

    @Override
    public String toString() {
        // Prints only password.length(), so the password text itself never appears in log output.
        return "EnablePassword{" +
                "passwordLength='" + password.length() + '\'' +
                ", secured=" + secured +
                ", usedByDevices=" + usedByDevices +
                ", boundToDevices=" + boundToDevices +
                '}';
    }
}
