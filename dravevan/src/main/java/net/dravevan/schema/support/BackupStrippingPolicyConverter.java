/*
 * JPA attribute converter between the policy enum and its constant name as text, with null passed
 * through as null in both directions.
 */
package net.dravevan.schema.support;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import net.dravevan.schema.BackupStrippingPolicy;

/**
 * Stores a BackupStrippingPolicy by its constant name.
 */
@Converter
public class BackupStrippingPolicyConverter implements AttributeConverter<BackupStrippingPolicy, String> {

    @Override
    public String convertToDatabaseColumn(final BackupStrippingPolicy attribute) {
        return attribute == null ? null : attribute.name();
    }

    @Override
    public BackupStrippingPolicy convertToEntityAttribute(final String dbData) {
        // valueOf throws IllegalArgumentException when the stored text matches no constant name.
        return dbData == null ? null : BackupStrippingPolicy.valueOf(dbData);
    }
}
