/*
 * Holds a server URL and a certificate-check switch in power_code_config, on top of the token and
 * schedule settings it inherits.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
@Table(name = "power_code_config")
public class PowercodeConfig extends AbstractTokenNMSConfig {

    @Column(name = "server_url", nullable = false)
    private String serverUrl;

    @Column(name = "skip_cert_check", nullable = false)
    private boolean skipCertificateCheck;

    /**
     * Carries id, createTime, schedule, default-schedule tracking, token and both fields declared
     * here; a field not set below reverts to its default in copies.
     */
    @Override
    public PowercodeConfig copy() {
        PowercodeConfig config = new PowercodeConfig();

        config.setId(this.getId());
        config.setCreateTime(this.getCreateTime());
        config.setSchedule(this.getSchedule());
        config.setTrackDefaultSchedule(this.getTrackDefaultSchedule());
        config.setToken(this.getToken());
        config.setServerUrl(this.getServerUrl());
        config.setSkipCertificateCheck(this.isSkipCertificateCheck());

        return config;
    }

}
