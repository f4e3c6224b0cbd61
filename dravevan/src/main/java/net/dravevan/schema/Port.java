/*
 * Maps a port number to a row in port, shared with connector configs through a many-to-many link
 * owned by ConnectorConfig; equality and hashing follow the number alone.
 */
package net.dravevan.schema;

import com.google.common.collect.Sets;

import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A network port, referenced by connector configs.
 *
 */
@Entity
@Table(name = "port")
@Data
@NoArgsConstructor
public class Port extends AbstractEntity {

    @Column(nullable = false)
    private Integer port;

    /**
     * mappedBy makes this the inverse side, so adding here changes only the in-memory set; JPA
     * writes the link from ConnectorConfig's ports.
     */
    @ManyToMany(mappedBy = "ports")
    private Set<ConnectorConfig> connectorConfigs = Sets.newHashSet();

    public Port(int port) {
        this.port = port;
    }

    public void addConnectorConfig(ConnectorConfig connectorConfig) {
        this.connectorConfigs.add(connectorConfig);
    }

    @Override
    public String toString() {
        return "Port{id='" + id + '\'' + ", createTime='" + createTime + '\'' + ", port='" + port + '\'' + '}';
    }

    /**
     * new Port(22) equals any Port holding 22 whatever its id; hashCode returns 22 by unboxing, so
     * port must be set first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            Port other = (Port) o;
            return Objects.equals(port, other.port);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return port;
    }
}
