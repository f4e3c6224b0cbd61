/*
 * Maps the api_token table: a token column that may not be null, and a secret column passed
 * through StringCryptor.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import net.dravevan.data.crypto.StringCryptor;

/**
 * API token with its secret; the secret is stored encrypted.
 */
@Entity
@Table(name = "api_token")
@Getter
@Setter
public class ApiToken extends AbstractEntity {

    /**
     * Kept as plain text, unlike the secret.
     */
    @Column(nullable = false)
    private String token;

    @Column
    @Convert(converter = StringCryptor.class)
    private String secret;
}
