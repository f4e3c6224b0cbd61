/*
 * Maps the zabbix_importer_config table. It adds a server URL, a set of group names and a
 * certificate-check flag to the password-based settings inherited from AbstractPasswordNMSConfig,
 * and copy duplicates both the inherited and its own fields.
 */
package net.dravevan.schema;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "zabbix_importer_config")
public class ZabbixConfig extends AbstractPasswordNMSConfig {

    @Column(name = "server_url", nullable = false)
    private String serverUrl;

    /**
     * The whole set is kept in this single column through the Hibernate type registered as
     * comma_delimited_strings.
     */
    @Column(name = "zabbix_group", nullable = false)
    @Type(type = "comma_delimited_strings")
    private Set<String> groups;

    @Column(name = "skip_cert_check", nullable = false)
    private boolean skipCertificateCheck;

    /**
     * Copies the inherited id, create time, group, schedule, schedule-tracking flag and
     * credentials, plus this class's own fields. The groups set is passed by reference, so the
     * copy and the original share one Set, and a change through either shows in both.
     */
    @Override
    public ZabbixConfig copy() {
        ZabbixConfig copy = new ZabbixConfig();

        copy.setId(getId());
        copy.setCreateTime(getCreateTime());
        copy.setGroup(getGroup());
        copy.setSchedule(getSchedule());
        copy.setTrackDefaultSchedule(getTrackDefaultSchedule());

        copy.setServerUrl(getServerUrl());
        copy.setUsername(getUsername());
        copy.setPassword(getPassword());
        copy.setGroups(getGroups());
        copy.setSkipCertificateCheck(isSkipCertificateCheck());

        return copy;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Set<String> getGroups() {
        return groups;
    }

    public boolean isSkipCertificateCheck() {
        return skipCertificateCheck;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setGroups(Set<String> groups) {
        this.groups = groups;
    }

    public void setSkipCertificateCheck(boolean skipCertificateCheck) {
        this.skipCertificateCheck = skipCertificateCheck;
    }
}
