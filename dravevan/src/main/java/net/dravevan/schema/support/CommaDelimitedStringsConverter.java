package net.dravevan.schema.support;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores a set of strings as one comma-delimited text and reads it back; null or empty text gives
 * an empty set. The strings themselves must not hold commas.
 */
@Converter
public class CommaDelimitedStringsConverter implements AttributeConverter<Set<String>, String> {

    public static final CommaDelimitedStringsConverter INSTANCE = new CommaDelimitedStringsConverter();

    private static final String DELIMITER = ",";

    @Override
    public String convertToDatabaseColumn(final Set<String> attribute) {
        return attribute == null ? null : String.join(DELIMITER, attribute);
    }

    @Override
    public Set<String> convertToEntityAttribute(final String dbData) {
        final Set<String> strings = new LinkedHashSet<>();
        if (dbData != null && !dbData.isEmpty())
            strings.addAll(Arrays.asList(dbData.split(DELIMITER)));
        return strings;
    }
}
