/*
 * JPA entity for one connector setting inside a connector group: its protocol type, an enabled
 * flag, and a many-to-many set of ports. Ports are linked on both sides through addPort. A
 * pre-persist/pre-update hook refuses HTTP and HTTPS types. copy produces a detached-style
 * duplicate with new Port objects, but it keeps the same group reference. The group-side rules on
 * types live in ConnectorConfigGroup, which calls setConnectorConfigGroup when it adopts a config.
 */
package net.dravevan.schema;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import net.dravevan.Copyable;

import software.pritanor.core_api.shared.ConnectorType;

@Entity
@Table(name = "connector_config")
public class ConnectorConfig extends AbstractEntity implements Copyable {

    /**
     * Owning side of the link, stored in the connector_config_to_port join table. Ports are
     * fetched eagerly together with the config.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "connector_config_to_port",
            joinColumns = @JoinColumn(name = "connector_config_id"),
            inverseJoinColumns = @JoinColumn(name = "port_id")
    )
    private Set<Port> ports = Sets.newHashSet();

    /**
     * New configs start disabled until enabled explicitly.
     */
    @Column(nullable = false)
    private Boolean enabled = Boolean.FALSE;

    /**
     * Stored by constant name, in at most 50 characters.
     */
    @Column(nullable = false, length = 50)
    @Enumerated(EnumType.STRING)
    private ConnectorType type; //connector name, cca "SSH"

    /**
     * Required; set by ConnectorConfigGroup.addConnector when a config joins a group.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "connector_config_group_id")
    private ConnectorConfigGroup connectorConfigGroup;

    /**
     * Goes through addPort for each element, so every port also gets its back-link.
     */
    public void addPorts(final Set<Port> ports) {
        for (final Port port : ports)
            addPort(port);
    }

    /**
     * Updates both sides: the port set here, and the port's own record via addConnectorConfig.
     */
    public void addPort(final Port port) {
        this.ports.add(port);
        port.addConnectorConfig(this);
    }

    /**
     * Runs before insert and before update. The throw aborts the save, so an HTTP or HTTPS config
     * can be built in memory but never written.
     */
    @PrePersist
    @PreUpdate
    public void checkType() {
        if (this.type == ConnectorType.HTTP || this.type == ConnectorType.HTTPS)
            throw new IllegalStateException("HTTP or HTTPs connectors cannot be stored in database");
    }

    /**
     * Shares the group reference, while the ports are rebuilt as new Port objects. Changing a
     * copied port does not touch the original, but changes through the group are visible to both.
     */
    @Override
    public Object copy() {
        final ConnectorConfig connectorConfig = new ConnectorConfig();
        connectorConfig.setId(this.id);
        connectorConfig.setCreateTime(this.createTime);
        connectorConfig.setPorts(this.copyPorts(ports));
        connectorConfig.setEnabled(this.enabled);
        connectorConfig.setType(this.type);
        connectorConfig.setConnectorConfigGroup(this.connectorConfigGroup);
        return connectorConfig;
    }

    /**
     * Builds a fresh set sized to the source, holding one new Port per original.
     */
    private Set<Port> copyPorts(Set<Port> ports) {
        Set<Port> copySet = new HashSet<>(ports.size());
        for (Port p : ports) {
            copySet.add(this.copyPort(p));
        }

        return copySet;
    }

    /**
     * Carries over only the port value, id and create time. Links from the port back to configs
     * are not copied.
     */
    private Port copyPort(Port p) {
        Port port = new Port(p.getPort());
        port.setId(p.getId());
        port.setCreateTime(p.getCreateTime());

        return port;
    }

    /**
     * Prints just the group's name, and needs the group to be set. Printing the whole group would
     * recurse, because the group's toString prints its connector configs.
     */
    @Override
    public String toString() {
        return "ConnectorConfig{" +
                "ports=" + this.ports +
                ", enabled=" + this.enabled +
                ", type=" + this.type +
                ", connectorConfigGroup=" + this.connectorConfigGroup.getName() +
                ", id=" + this.id +
                '}';
    }

    public Set<Port> getPorts() {
        return ports;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public ConnectorType getType() {
        return type;
    }

    public ConnectorConfigGroup getConnectorConfigGroup() {
        return connectorConfigGroup;
    }

    /**
     * Replaces the set as is, without setting back-links on the ports.
     */
    public void setPorts(Set<Port> ports) {
        this.ports = ports;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(ConnectorType type) {
        this.type = type;
    }

    public void setConnectorConfigGroup(ConnectorConfigGroup connectorConfigGroup) {
        this.connectorConfigGroup = connectorConfigGroup;
    }
}
