package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

import net.dravevan.data.crypto.StringCryptor;

/**
 * NMS importer that logs in to the NMS with a username and password; the password is stored
 * encrypted.
 */
@MappedSuperclass
@Getter
@Setter
public abstract class AbstractPasswordNMSConfig extends AbstractScheduledNmsImporterConfig {

    @Column
    private String username;

    @Column
    @Convert(converter = StringCryptor.class)
    private String password;
}
