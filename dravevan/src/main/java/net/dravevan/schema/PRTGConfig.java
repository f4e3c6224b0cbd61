/*
 * Importer settings for PRTG: a server URL, the set of containers to import, and a flag to skip
 * certificate checks, on top of the inherited group, credential and schedule fields. copy
 * duplicates the settings field by field without reading the database. The containers are stored
 * in one column through the comma_delimited_strings type.
 */
package net.dravevan.schema;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "prtg_importer_config")
public class PRTGConfig extends AbstractPasswordNMSConfig {
    private static final long serialVersionUID = -7643510626295811179L;

    @Column(name = "server_url")
    private String serverUrl;

    /**
     * Stored in one column by the comma_delimited_strings custom type.
     */
    @Column(name = "container")
    @Type(type = "comma_delimited_strings")
    private Set<String> containers;

    /**
     * Primitive, so it is false unless set.
     */
    @Column(name = "skip_cert_check")
    private boolean skipCertificateCheck;

    /**
     * Shallow copy: the containers set, group and schedule are the same objects as in the source,
     * so changing them changes both.
     */
    @Override
    public Object copy() {
        final PRTGConfig config = new PRTGConfig();
        config.setId(this.getId());
        config.setGroup(this.getGroup());
        config.setCreateTime(this.getCreateTime());
        config.setServerUrl(this.getServerUrl());
        config.setUsername(this.getUsername());
        config.setPassword(this.getPassword());
        config.setSchedule(this.getSchedule());
        config.setContainers(this.getContainers());
        config.setTrackDefaultSchedule(this.getTrackDefaultSchedule());
        config.setSkipCertificateCheck(this.isSkipCertificateCheck());
        return config;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Set<String> getContainers() {
        return containers;
    }

    public boolean isSkipCertificateCheck() {
        return skipCertificateCheck;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setContainers(Set<String> containers) {
        this.containers = containers;
    }

    public void setSkipCertificateCheck(boolean skipCertificateCheck) {
        this.skipCertificateCheck = skipCertificateCheck;
    }
}
