/*
 * Stores, as one row of notification_config, the switches that decide which events raise a
 * notification and how it is shaped: imports, discoveries, backups, user login and logout, scan
 * and push history jobs, whether a configuration diff is attached, its context size and where the
 * FQDN appears. A new instance starts from the field defaults, and copy() transfers a configured
 * instance setter by setter. Lombok supplies accessors, equals and hashCode, while toString is
 * written by hand and chains to the superclass.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dravevan.Copyable;

/**
 * With callSuper false, equals and hashCode compare only the settings declared here, so two
 * configs with the same switches but different ids or groups are equal.
 */
@Entity
@Table(name = "notification_config")
@Data
@EqualsAndHashCode(callSuper = false)
public class NotificationConfig extends AbstractConfig implements Copyable {

    /**
     * Fixes the serialized form; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 3110342408799008225L;

    /**
     * Wrapper Boolean fields get Lombok getters named getX; every column here is non-null, so each
     * default is what a new row stores unless a setter changes it.
     */
    @Column(name = "successful_import", nullable = false)
    private Boolean notifyOnSuccessfulImport = Boolean.FALSE;

    @Column(name = "failed_import", nullable = false)
    private Boolean notifyOnFailedImport = Boolean.FALSE;

    @Column(name = "successful_discoveries", nullable = false)
    private Boolean notifyOnSuccessfulDiscoveries = Boolean.FALSE;

    @Column(name = "failed_discoveries", nullable = false)
    private Boolean notifyOnFailedDiscoveries = Boolean.FALSE;

    @Column(name = "successful_backups", nullable = false)
    private Boolean notifyOnSuccessfulBackups = Boolean.FALSE;

    @Column(name = "failed_backups", nullable = false)
    private Boolean notifyOnFailedBackups = Boolean.FALSE;

    /**
     * Changed backups and configuration diffs are on by default, unlike the success and failure
     * switches above.
     */
    @Column(name = "changed_backups", nullable = false)
    private Boolean notifyOnChangedBackups = Boolean.TRUE;

    @Column(name = "config_diff", nullable = false)
    private Boolean notifyWithConfigurationDiff = Boolean.TRUE;

    /**
     * Defaults to 2 and is stored as a non-null integer column.
     */
    @Column(name = "diff_context_size", nullable = false)
    private Integer diffContextSize = 2;

    @Column(name = "successful_user_login", nullable = false)
    private Boolean notifyOnSuccessfulUserLogin = Boolean.FALSE;

    @Column(name = "failed_user_login", nullable = false)
    private Boolean notifyOnFailedUserLogin = Boolean.FALSE;

    @Column(name = "user_logout", nullable = false)
    private Boolean notifyOnUserLogout = Boolean.FALSE;

    /**
     * By default the FQDN goes into the notification text but not its title.
     */
    @Column(name = "fqdn_in_notification_title", nullable = false)
    private Boolean fqdnInNotificationTitle = Boolean.FALSE;

    @Column(name = "fqdn_in_notification_text", nullable = false)
    private Boolean fqdnInNotificationText = Boolean.TRUE;

    /**
     * Primitive boolean unlike the fields above, so it cannot hold null, Boolean.FALSE is unboxed,
     * and Lombok names the getter isNotifyOnScanHistoryJobCreated; the column is scan_result.
     */
    @Column(name = "scan_result", nullable = false)
    private boolean notifyOnScanHistoryJobCreated = Boolean.FALSE;

    /**
     * Same primitive form as the scan switch, stored as push_result and on by default.
     */
    @Column(name = "push_result", nullable = false)
    private boolean notifyOnPushHistoryJobCreated = Boolean.TRUE;

    /**
     * Every persisted field must be set here, including id, createTime and the group. The copy
     * therefore carries the same identity as the original. A new column left out of this method
     * reverts to its default in copies.
     */
    @Override
    public NotificationConfig copy() {
        // The fresh instance starts with the field defaults, which the setters below replace one
        // by one.
        NotificationConfig config = new NotificationConfig();

        config.setId(this.id);
        config.setCreateTime(this.createTime);
        config.setGroup(this.getGroup());
        config.setNotifyOnSuccessfulImport(this.notifyOnSuccessfulImport);
        config.setNotifyOnFailedImport(this.notifyOnFailedImport);
        config.setNotifyOnSuccessfulDiscoveries(this.notifyOnSuccessfulDiscoveries);
        config.setNotifyOnFailedDiscoveries(this.notifyOnFailedDiscoveries);
        config.setNotifyOnFailedBackups(this.notifyOnFailedBackups);
        config.setNotifyOnSuccessfulBackups(this.notifyOnSuccessfulBackups);
        config.setNotifyOnChangedBackups(this.notifyOnChangedBackups);
        config.setNotifyWithConfigurationDiff(this.notifyWithConfigurationDiff);
        config.setDiffContextSize(this.diffContextSize);
        config.setNotifyOnSuccessfulUserLogin(this.notifyOnSuccessfulUserLogin);
        config.setNotifyOnFailedUserLogin(this.notifyOnFailedUserLogin);
        config.setNotifyOnUserLogout(this.notifyOnUserLogout);
        config.setFqdnInNotificationTitle(this.fqdnInNotificationTitle);
        config.setFqdnInNotificationText(this.fqdnInNotificationText);
        config.setNotifyOnScanHistoryJobCreated(this.notifyOnScanHistoryJobCreated);
        config.setNotifyOnPushHistoryJobCreated(this.notifyOnPushHistoryJobCreated);

        return config;
    }

    @Override
    public String toString() {
        // Because this method exists, Lombok generates no toString; inherited fields come from
        // super.toString() at the end.
        return "NotificationConfig{notifyOnSuccessfulImport=" + notifyOnSuccessfulImport + ", notifyOnFailedImport="
                + notifyOnFailedImport + ", notifyOnSuccessfulDiscoveries=" + notifyOnSuccessfulDiscoveries
                + ", notifyOnFailedDiscoveries=" + notifyOnFailedDiscoveries + ", notifyOnSuccessfulBackups="
                + notifyOnSuccessfulBackups + ", notifyOnFailedBackups=" + notifyOnFailedBackups
                + ", notifyOnChangedBackups=" + notifyOnChangedBackups + ", notifyWithConfigurationDiff="
                + notifyWithConfigurationDiff + ", diffContextSize=" + diffContextSize
                + ", notifyOnSuccessfulUserLogin=" + notifyOnSuccessfulUserLogin + ", notifyOnFailedUserLogin="
                + notifyOnFailedUserLogin + ", notifyOnUserLogout=" + notifyOnUserLogout + ", fqdnInNotificationTitle="
                + fqdnInNotificationTitle + ", fqdnInNotificationText=" + fqdnInNotificationText
                + ", notifyOnScanHistoryJobCreated=" + notifyOnScanHistoryJobCreated
                + ", notifyOnPushHistoryJobCreated=" + notifyOnPushHistoryJobCreated + "} " + super.toString();
    }

}
