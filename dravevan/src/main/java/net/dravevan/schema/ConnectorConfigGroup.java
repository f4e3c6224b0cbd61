/*
 * Entity grouping connector configs under a name, with an optional Tag. addConnector and addAll
 * admit configs one at a time: each is checked against HTTP/HTTPS and against a type already
 * present, and is then linked back to this group. On update, validate requires the group to hold
 * exactly two SSH/TELNET connectors, and it forbids a Tag on the reserved default name. Because
 * the config set is the inverse side, the link is only stored through each config's own group
 * field.
 */
package net.dravevan.schema;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import software.pritanor.core_api.shared.ConnectorType;

/**
 * Named set of connectors. A group named "dravevan", in any letter case, is the default/global
 * config and may not carry a Tag.
 */
@Entity
@Table(name = "connector_config_group")
public class ConnectorConfigGroup extends AbstractEntity {

    /**
     * Compared with equalsIgnoreCase in validate, so "Dravevan" or "DRAVEVAN" is reserved as well.
     */
    public static final String DEFAULT_NAME = "dravevan";

    @Column(nullable = false)
    private String name;

    @Column
    private String description;

    /**
     * Must stay null when the group's name matches DEFAULT_NAME, or the next update fails.
     */
    @OneToOne
    private Tag tag;

    /**
     * Inverse side owned by ConnectorConfig.connectorConfigGroup. Adding to this set alone stores
     * nothing, which is why addConnector also sets the config's group.
     */
    @OneToMany(mappedBy = "connectorConfigGroup", fetch = FetchType.EAGER)
    private Set<ConnectorConfig> connectorConfigs = new HashSet<>();

    @Override
    public String toString() {
        return "ConnectorConfigGroup{" +
                "name='" + this.name + '\'' +
                ", description='" + this.description + '\'' +
                ", tag=" + (this.tag != null ? this.tag.getName() : null) +
                ", connectorConfigs=" + this.connectorConfigs +
                '}';
    }

    /**
     * Adds items in order. If one fails validation, the ones before it stay added.
     */
    public void addAll(final Collection<ConnectorConfig> connectorConfigCollection) {
        connectorConfigCollection.forEach(this::addConnector);
    }

    /**
     * Validates before changing anything, so a rejected config leaves the group as it was.
     */
    public void addConnector(final ConnectorConfig connectorConfig) {
        this.validateConnector(connectorConfig);

        this.connectorConfigs.add(connectorConfig);
        connectorConfig.setConnectorConfigGroup(this);
    }

    /**
     * Rejects HTTP/HTTPS, and rejects a second config of a type already present. For example, a
     * group holding SSH and TELNET that is given another SSH throws, naming SSH.
     */
    private void validateConnector(final ConnectorConfig connectorConfig) {
        final ConnectorType type = connectorConfig.getType();
        if (ConnectorType.HTTP == type || ConnectorType.HTTPS == type)
            throw new IllegalArgumentException("HTTP / HTTPs are not allowed to be stored yet.");

        this.connectorConfigs.stream()
                .filter(c -> c.getType() == type)
                .findAny()
                .ifPresent(c -> {
                    throw new IllegalArgumentException(String.format("This connector group already contains connector with type '%s'", type));
                });
    }

    /**
     * Runs only on update, not on the first insert, so a new group may be saved with any number of
     * connectors.
     */
    @PreUpdate
    void validate() {
        // Counts SSH and TELNET configs only; other types are ignored. {SSH, TELNET} gives 2 and
        // passes. {SSH} gives 1 and throws.
        long convenientConnectorCount = this.connectorConfigs.stream()
                .filter(c -> c.getType() == ConnectorType.SSH || c.getType() == ConnectorType.TELNET)
                .count();

        if (convenientConnectorCount != 2) {
            throw new IllegalStateException("Connector group must have exactly 2 connectors." +
                    "One of SSH type and other one must be TELNET type.");
        }

        // currently, "dravevan" group is used as a default/global config...
        // so using Tag in this group is pointless and should therefore be avoided.
        if (DEFAULT_NAME.equalsIgnoreCase(this.name) && Objects.nonNull(this.tag)) {
            throw new IllegalStateException(String.format("Connector group with name '%s' is reserved for default/global config, " +
                    "therefore must not have Tag configured '%s'", this.name, this.tag));
        }
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Tag getTag() {
        return tag;
    }

    public Set<ConnectorConfig> getConnectorConfigs() {
        return connectorConfigs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    /**
     * Replaces the set directly, with no per-item validation and without setting each config's
     * group.
     */
    public void setConnectorConfigs(Set<ConnectorConfig> connectorConfigs) {
        this.connectorConfigs = connectorConfigs;
    }
}
