/*
 * Persistent backup record: one row holding the raw backup bytes for a device, its type, and an
 * optional last-valid timestamp. Identity comes from the inherited id, which drives both equals
 * and hashCode. An unsaved backup therefore has hash 0 and is equal only to itself.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import software.pritanor.core_api.shared.BackupType;

@Entity
@Table(name = "backup")
public class Backup extends AbstractEntity {

    /**
     * Nullable column, so a backup can exist without a last-valid time.
     */
    @Column(name = "last_valid_time")
    protected Long lastValidTime;

    /**
     * Every backup must belong to a device. The device is loaded lazily, only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Device device;

    /**
     * Large-object column holding the whole backup payload; it may not be null.
     */
    @Lob
    @Column(name = "device_backup", nullable = false)
    private byte[] bytesBackup;

    /**
     * Stored as the enum constant's name, so renaming a BackupType constant leaves existing rows
     * unreadable.
     */
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private BackupType type;

    /**
     * Equality is by id only, so two backups with the same id are equal whatever their content. A
     * backup not saved yet equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof Backup && id != null && id.equals(((Backup) obj).getId());
    }

    /**
     * Matches equals: an unsaved backup hashes to 0, and a saved one hashes its id.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public Long getLastValidTime() {
        return lastValidTime;
    }

    public Device getDevice() {
        return device;
    }

    public byte[] getBytesBackup() {
        return bytesBackup;
    }

    public BackupType getType() {
        return type;
    }

    public void setLastValidTime(Long lastValidTime) {
        this.lastValidTime = lastValidTime;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setBytesBackup(byte[] bytesBackup) {
        this.bytesBackup = bytesBackup;
    }

    public void setType(BackupType type) {
        this.type = type;
    }

    /**
     * Leaves out the byte payload, so printing a backup never dumps its contents.
     */
    @Override
    public String toString() {
        return "Backup(lastValidTime=" + this.getLastValidTime() + ", device=" + this.getDevice() + ", type=" + this.getType() + ")";
    }
}
