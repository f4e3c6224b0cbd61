package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

import net.dravevan.data.crypto.StringCryptor;

/**
 * NMS importer that calls the NMS with an API token; the token is stored encrypted.
 */
@MappedSuperclass
@Getter
@Setter
public abstract class AbstractTokenNMSConfig extends AbstractScheduledNmsImporterConfig {

    @Column
    @Convert(converter = StringCryptor.class)
    private String token;
}
