/*
 * Holds one group's persisted behaviour switches as a JPA entity mapped to the system_settings
 * table: discovery triggers, backup triggers, an IPv6 preference, a policy for imported device
 * descriptions, a backup stripping policy and a credentials flag. Every setting except
 * deviceCredentialsSecured gets a default in its field initialiser, and these defaults pass
 * validate, so a freshly constructed instance can be saved as is. The persistence provider runs
 * validate before each insert and update, and validate rejects two combinations. copy, equalsTo
 * and toString all walk the same thirteen settings, and applyIpv6Settings pushes one of them into
 * a JVM-wide system property.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import net.dravevan.Copyable;
import net.dravevan.schema.support.BackupStrippingPolicyConverter;

/**
 * <p>
 * Dravevan - Backup and Versioning
 * </p>
 * <p>
 * Entity used to store system states which may need persistence.
 * </p>
 *
 */
@Entity
@Table(name = "system_settings")
public class SystemSettings extends AbstractEntity implements Copyable {

    /**
     * Mandatory one-to-one link to the owning group, held in the group_id column; optional = false
     * declares that a settings row is expected to always point at a group.
     */
    @OneToOne(optional = false)
    @JoinColumn(name = "group_id")
    private Group group;

    /**
     * Defaults to true. Setting this field alone changes nothing at runtime; applyIpv6Settings
     * must be called to push it into the JVM.
     */
    @Column(name = "prefer_ipv6", nullable = false)
    private boolean preferIpv6 = true;

    /**
     * Defaults to true. validate depends on this flag, because backupWhenAdded may only be true
     * while this one stays true.
     */
    @Column(name = "dwa", nullable = false)
    private boolean discoverWhenAdded = true;

    /**
     * This and the five discovery switches that follow all default to true, so a new settings row
     * starts with every discovery trigger enabled.
     */
    @Column(name = "dudwcc", nullable = false)
    private boolean discoverUnDiscoveredWhenConnectorChange = true;

    @Column(name = "dawcc", nullable = false)
    private boolean reDiscoverAffectedWhenConnectorChange = true;

    @Column(name = "dawdcr", nullable = false)
    private boolean reDiscoverAffectedWhenCredentialsRemoved = true;

    @Column(name = "dudwca", nullable = false)
    private boolean discoverUnDiscoveredWhenCredentialsAdded = true;

    @Column(name = "dudos", nullable = false)
    private boolean discoverUnDiscoveredOnStart = true;

    @Column(name = "doac", nullable = false)
    private boolean discoverOnAddressChange = true;

    /**
     * Defaults to false. Turning it on also requires discoverWhenAdded, otherwise validate throws
     * on the next persist or update.
     */
    @Column(name = "bwa", nullable = false)
    private boolean backupWhenAdded = false;

    /**
     * Defaults to false, and validate does not tie it to any other flag.
     */
    @Column(name = "baos", nullable = false)
    private boolean backupAllOnStart = false;

    /**
     * Stored as the constant's name, so renaming a constant of
     * ImportedDeviceDescriptionUpdatePolicy leaves existing rows no longer matching any constant;
     * defaults to IF_EMPTY.
     */
    @Column(name = "iddup", nullable = false)
    @Enumerated(EnumType.STRING)
    private ImportedDeviceDescriptionUpdatePolicy importedDeviceDescriptionUpdatePolicy = ImportedDeviceDescriptionUpdatePolicy.IF_EMPTY;

    /**
     * Converted to and from its column form by BackupStrippingPolicyConverter. It defaults to
     * NEVER_STRIP_DATA, and although the enum has a DEFAULT constant, validate forbids storing
     * that value here.
     */
    @Column(name = "ssdp", nullable = false)
    @Convert(converter = BackupStrippingPolicyConverter.class)
    private BackupStrippingPolicy stripSensitiveDataPolicy = BackupStrippingPolicy.NEVER_STRIP_DATA;

    /**
     * Has no initialiser, so it starts as false, and unlike the other setting columns it is not
     * declared non-null.
     */
    @Column(name = "dcs")
    private boolean deviceCredentialsSecured;

    /**
     * Called by the JPA provider just before an insert and before an update; an exception thrown
     * here aborts that write. It can also be called directly to check settings before saving.
     */
    @PrePersist
    @PreUpdate
    public void validate() {
        // Example: backupWhenAdded = true with discoverWhenAdded = false throws, with both values
        // in the message. The combinations true/true, false/true and false/false all pass.
        if (backupWhenAdded && !discoverWhenAdded) {
            throw new IllegalStateException("Not allowed combination = [backupWhenAdded = " + backupWhenAdded + ", discoverWhenAdded = " + discoverWhenAdded + "]");
        }

        // Identity comparison is enough for enum constants, and it does not throw when the policy
        // is null.
        if (BackupStrippingPolicy.DEFAULT == stripSensitiveDataPolicy) {
            throw new IllegalStateException("Global backup stripping policy cannot be set to default");
        }
    }

    /**
     * Builds a separate instance field by field: the id and create time from the base entity plus
     * all thirteen settings. The group link is not copied, so getGroup on the copy returns null
     * until it is set.
     */
    @Override
    public SystemSettings copy() {
        SystemSettings copy = new SystemSettings();
        copy.setId(this.getId());
        copy.setCreateTime(this.getCreateTime());
        copy.setPreferIpv6(this.preferIpv6);
        copy.setDiscoverWhenAdded(this.discoverWhenAdded);
        copy.setDiscoverUnDiscoveredWhenConnectorChange(this.discoverUnDiscoveredWhenConnectorChange);
        copy.setReDiscoverAffectedWhenConnectorChange(this.reDiscoverAffectedWhenConnectorChange);
        copy.setReDiscoverAffectedWhenCredentialsRemoved(this.reDiscoverAffectedWhenCredentialsRemoved);
        copy.setDiscoverUnDiscoveredOnStart(this.discoverUnDiscoveredOnStart);
        copy.setDiscoverOnAddressChange(this.discoverOnAddressChange);
        copy.setDiscoverUnDiscoveredWhenCredentialsAdded(this.discoverUnDiscoveredWhenCredentialsAdded);
        copy.setBackupWhenAdded(this.backupWhenAdded);
        copy.setBackupAllOnStart(this.backupAllOnStart);
        copy.setImportedDeviceDescriptionUpdatePolicy(this.importedDeviceDescriptionUpdatePolicy);
        copy.setStripSensitiveDataPolicy(this.stripSensitiveDataPolicy);
        copy.setDeviceCredentialsSecured(this.deviceCredentialsSecured);

        return copy;
    }

    /**
     * Compare multiple settings of the current {@link SystemSettings} instance to the one passed as
     * an argument.
     *
     * @param settings {@link SystemSettings} to compare to.
     * @return true if all compared values are equal in the given {@link SystemSettings},
     * false if at least one value differs.
     */
    public boolean equalsTo(SystemSettings settings) {
        // Compares only the thirteen settings, ignoring id, create time and group, so rows of two
        // different groups that hold the same values count as equal. A null argument throws
        // NullPointerException on the first call. The enum policies are compared by identity.
        return settings.isDiscoverUnDiscoveredOnStart() == isDiscoverUnDiscoveredOnStart() &&
                settings.isDiscoverWhenAdded() == isDiscoverWhenAdded() &&
                settings.isDiscoverUnDiscoveredWhenCredentialsAdded() == isDiscoverUnDiscoveredWhenCredentialsAdded() &&
                settings.isDiscoverOnAddressChange() == isDiscoverOnAddressChange() &&
                settings.isDiscoverUnDiscoveredWhenConnectorChange() == isDiscoverUnDiscoveredWhenConnectorChange() &&
                settings.isReDiscoverAffectedWhenCredentialsRemoved() == isReDiscoverAffectedWhenCredentialsRemoved() &&
                settings.isReDiscoverAffectedWhenConnectorChange() == isReDiscoverAffectedWhenConnectorChange() &&
                settings.isBackupWhenAdded() == isBackupWhenAdded() &&
                settings.isBackupAllOnStart() == isBackupAllOnStart() &&
                settings.isPreferIpv6() == isPreferIpv6() &&
                settings.getImportedDeviceDescriptionUpdatePolicy() == getImportedDeviceDescriptionUpdatePolicy() &&
                settings.getStripSensitiveDataPolicy() == getStripSensitiveDataPolicy() &&
                settings.isDeviceCredentialsSecured() == isDeviceCredentialsSecured();
    }

    /**
     * Apply IPv6 preference setting to the Java Machine running Dravevan. This will override the
     * system wide settings that JRE would otherwise look at for it's own configuration.
     */
    public void applyIpv6Settings() {
        // String.valueOf yields "true" or "false". The property is process-wide, so whichever
        // settings instance applies it last decides the value for the whole JVM.
        System.setProperty("java.net.preferIPv6Addresses", String.valueOf(preferIpv6));
    }

    public Group getGroup() {
        return this.group;
    }

    public boolean isPreferIpv6() {
        return this.preferIpv6;
    }

    public boolean isDiscoverWhenAdded() {
        return this.discoverWhenAdded;
    }

    public boolean isDiscoverUnDiscoveredWhenConnectorChange() {
        return this.discoverUnDiscoveredWhenConnectorChange;
    }

    public boolean isReDiscoverAffectedWhenConnectorChange() {
        return this.reDiscoverAffectedWhenConnectorChange;
    }

    public boolean isReDiscoverAffectedWhenCredentialsRemoved() {
        return this.reDiscoverAffectedWhenCredentialsRemoved;
    }

    public boolean isDiscoverUnDiscoveredWhenCredentialsAdded() {
        return this.discoverUnDiscoveredWhenCredentialsAdded;
    }

    public boolean isDiscoverUnDiscoveredOnStart() {
        return this.discoverUnDiscoveredOnStart;
    }

    public boolean isDiscoverOnAddressChange() {
        return this.discoverOnAddressChange;
    }

    public boolean isBackupWhenAdded() {
        return this.backupWhenAdded;
    }

    public boolean isBackupAllOnStart() {
        return this.backupAllOnStart;
    }

    public ImportedDeviceDescriptionUpdatePolicy getImportedDeviceDescriptionUpdatePolicy() {
        return this.importedDeviceDescriptionUpdatePolicy;
    }

    public BackupStrippingPolicy getStripSensitiveDataPolicy() {
        return stripSensitiveDataPolicy;
    }

    public boolean isDeviceCredentialsSecured() {
        return deviceCredentialsSecured;
    }

    public void setGroup(final Group group) {
        this.group = group;
    }

    public void setPreferIpv6(final boolean preferIpv6) {
        this.preferIpv6 = preferIpv6;
    }

    public void setDiscoverWhenAdded(final boolean discoverWhenAdded) {
        this.discoverWhenAdded = discoverWhenAdded;
    }

    public void setDiscoverUnDiscoveredWhenConnectorChange(final boolean discoverUnDiscoveredWhenConnectorChange) {
        this.discoverUnDiscoveredWhenConnectorChange = discoverUnDiscoveredWhenConnectorChange;
    }

    public void setReDiscoverAffectedWhenConnectorChange(final boolean reDiscoverAffectedWhenConnectorChange) {
        this.reDiscoverAffectedWhenConnectorChange = reDiscoverAffectedWhenConnectorChange;
    }

    public void setReDiscoverAffectedWhenCredentialsRemoved(final boolean reDiscoverAffectedWhenCredentialsRemoved) {
        this.reDiscoverAffectedWhenCredentialsRemoved = reDiscoverAffectedWhenCredentialsRemoved;
    }

    public void setDiscoverUnDiscoveredWhenCredentialsAdded(final boolean discoverUnDiscoveredWhenCredentialsAdded) {
        this.discoverUnDiscoveredWhenCredentialsAdded = discoverUnDiscoveredWhenCredentialsAdded;
    }

    public void setDiscoverUnDiscoveredOnStart(final boolean discoverUnDiscoveredOnStart) {
        this.discoverUnDiscoveredOnStart = discoverUnDiscoveredOnStart;
    }

    public void setDiscoverOnAddressChange(final boolean discoverOnAddressChange) {
        this.discoverOnAddressChange = discoverOnAddressChange;
    }

    /**
     * No cross-check is done here; the combination with discoverWhenAdded is enforced in validate.
     */
    public void setBackupWhenAdded(final boolean backupWhenAdded) {
        this.backupWhenAdded = backupWhenAdded;
    }

    public void setBackupAllOnStart(final boolean backupAllOnStart) {
        this.backupAllOnStart = backupAllOnStart;
    }

    public void setImportedDeviceDescriptionUpdatePolicy(final ImportedDeviceDescriptionUpdatePolicy importedDeviceDescriptionUpdatePolicy) {
        this.importedDeviceDescriptionUpdatePolicy = importedDeviceDescriptionUpdatePolicy;
    }

    /**
     * Accepts any value, DEFAULT included; the check happens only in validate, when the entity is
     * written.
     */
    public void setStripSensitiveDataPolicy(BackupStrippingPolicy stripSensitiveDataPolicy) {
        this.stripSensitiveDataPolicy = stripSensitiveDataPolicy;
    }

    public void setDeviceCredentialsSecured(boolean deviceCredentialsSecured) {
        this.deviceCredentialsSecured = deviceCredentialsSecured;
    }

    @Override
    public String toString() {
        // Lists every setting but leaves out the id, create time and group.
        return "SystemSettings(" +
                "preferIpv6=" + isPreferIpv6() + ", " +
                "discoverWhenAdded=" + isDiscoverWhenAdded() + ", " +
                "discoverUnDiscoveredWhenConnectorChange=" + isDiscoverUnDiscoveredWhenConnectorChange() + ", " +
                "reDiscoverAffectedWhenConnectorChange=" + isReDiscoverAffectedWhenConnectorChange() + ", " +
                "reDiscoverAffectedWhenCredentialsRemoved=" + isReDiscoverAffectedWhenCredentialsRemoved() + ", " +
                "discoverUnDiscoveredWhenCredentialsAdded=" + isDiscoverUnDiscoveredWhenCredentialsAdded() + ", " +
                "discoverUnDiscoveredOnStart=" + isDiscoverUnDiscoveredOnStart() + ", " +
                "discoverOnAddressChange=" + isDiscoverOnAddressChange() + ", " +
                "backupWhenAdded=" + isBackupWhenAdded() + ", " +
                "backupAllOnStart=" + isBackupAllOnStart() + ", " +
                "importedDeviceDescriptionUpdatePolicy=" + getImportedDeviceDescriptionUpdatePolicy() + ", " +
                "stripSensitiveDataPolicy=" + getStripSensitiveDataPolicy() + ", " +
                "deviceCredentialsSecured=" + isDeviceCredentialsSecured() + ")";
    }
}
