/*
 * Hibernate UserType that maps a Set<String> to one VARCHAR column, delegating the text conversion
 * to the shared converter instance. Because isMutable is true, Hibernate keeps deepCopy snapshots
 * and compares them with equals to detect in-place edits, and the cache and merge hooks also hand
 * out copies.
 */
package net.dravevan.schema.support;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.UserType;

/**
 * Hibernate type "comma_delimited_strings" (registered in the package-info of net.dravevan.schema):
 * a mutable set of strings kept in one VARCHAR column through CommaDelimitedStringsConverter.
 */
public class CommaDelimitedStringsType implements UserType {

    @Override
    public int[] sqlTypes() {
        return new int[]{Types.VARCHAR};
    }

    @Override
    public Class<?> returnedClass() {
        return Set.class;
    }

    @Override
    public boolean equals(final Object x, final Object y) {
        return Objects.equals(x, y);
    }

    @Override
    public int hashCode(final Object x) {
        return Objects.hashCode(x);
    }

    @Override
    public Object nullSafeGet(final ResultSet rs, final String[] names, final SharedSessionContractImplementor session,
                              final Object owner) throws SQLException {
        // Only the first column name is read; null or empty text comes back as an empty set, so a
        // saved null set loads as empty. Example: stored a,b gives the ordered set [a, b].
        return CommaDelimitedStringsConverter.INSTANCE.convertToEntityAttribute(rs.getString(names[0]));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void nullSafeSet(final PreparedStatement st, final Object value, final int index,
                            final SharedSessionContractImplementor session) throws SQLException {
        st.setString(index, CommaDelimitedStringsConverter.INSTANCE.convertToDatabaseColumn((Set<String>) value));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object deepCopy(final Object value) {
        // A new LinkedHashSet keeps the original's iteration order, and later additions to the
        // entity's own set do not touch this snapshot.
        return value == null ? null : new LinkedHashSet<>((Set<String>) value);
    }

    @Override
    public boolean isMutable() {
        return true;
    }

    @Override
    public Serializable disassemble(final Object value) {
        return (Serializable) deepCopy(value);
    }

    @Override
    public Object assemble(final Serializable cached, final Object owner) {
        return deepCopy(cached);
    }

    @Override
    public Object replace(final Object original, final Object target, final Object owner) {
        // The target is ignored; merge receives a fresh copy of the original.
        return deepCopy(original);
    }
}
