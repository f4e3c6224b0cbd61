/*
 * Maps the_group table, whose rows hold a license key that passes through StringCryptor on save
 * and load. Identity comes from the id only.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

import net.dravevan.data.crypto.StringCryptor;

/**
 * Entity from model of group table in database
 *
 */
@Entity
@Table(name = "the_group")
public class Group extends AbstractEntity {

    @Override
    public boolean equals(Object obj) {
        // Any non-Group object gives false. Two Group objects are equal exactly when their ids are
        // equal, and the license key is ignored.
        if (obj instanceof Group) {
            Group group = (Group) obj;
            return group.getId().equals(id);
        }
        return false;
    }


    /**
     * Required column. The converter turns the value into its stored form on write and back on
     * read.
     */
    @Column(name = "license_key", nullable = false)
    @Convert(converter = StringCryptor.class)
    private String licenseKey;

    @Override
    public String toString() {
        return "Group{" +
                " id='" + id + '\'' +
                ", createdTime='" + createTime + '\'' +
                ", licenseKey='" + licenseKey + '\'' +
                '}';
    }

    public String getLicenseKey() {
        return this.licenseKey;
    }

    public void setLicenseKey(final String licenseKey) {
        this.licenseKey = licenseKey;
    }
}
