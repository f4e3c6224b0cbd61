/*
 * Holds the settings for importing from a NetXMS server: its address and port, plus the containers
 * to read. Credentials and scheduling come from the parent config class.
 */
package net.dravevan.schema;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Type;

/**
 * NetXMS importer configuration
 */
@Entity
@Table(name = "netxms_importer_config")
@Getter
@Setter
public class NetxmsConfig extends AbstractPasswordNMSConfig {

    @Column(name = "server_address", nullable = false)
    private String serverAddress;

    @Column(name = "server_port", nullable = false)
    private Integer serverPort;

    /**
     * A multi-value field stored in one required column through the Hibernate type registered as
     * comma_delimited_strings.
     */
    @Column(name = "container", nullable = false)
    @Type(type = "comma_delimited_strings")
    private Set<String> containers;

    /**
     * Copies the id and credentials, and shares the containers set by reference with the original.
     */
    @Override
    public NetxmsConfig copy() {
        final NetxmsConfig copy = new NetxmsConfig();
        copy.setId(getId());
        copy.setCreateTime(getCreateTime());
        copy.setGroup(getGroup());
        copy.setSchedule(getSchedule());
        copy.setTrackDefaultSchedule(getTrackDefaultSchedule());
        copy.setUsername(getUsername());
        copy.setPassword(getPassword());
        copy.setServerAddress(getServerAddress());
        copy.setServerPort(getServerPort());
        copy.setContainers(getContainers());
        return copy;
    }

}
