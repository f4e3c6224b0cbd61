/*
 * Maps one row of device_connection, which ties a device to the group, credential, port and
 * connector config it is reached through, with an enable password that may be absent.
 */
package net.dravevan.schema;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "device_connection")
public class DeviceConnection extends AbstractEntity {

    /**
     * Lazy fetch, so the group is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Group group;

    @ManyToOne(optional = false)
    private Device device;

    @ManyToOne(optional = false)
    @JoinColumn(name = "device_credential_id")
    private DeviceCredential deviceCredential;

    /**
     * Not marked optional=false, so enable_password_id may be null.
     */
    @ManyToOne
    @JoinColumn(name = "enable_password_id")
    private EnablePassword enablePassword;

    @ManyToOne(optional = false)
    private Port port;

    @ManyToOne(optional = false)
    @JoinColumn(name = "connector_config_id")
    private ConnectorConfig connectorConfig;

}
