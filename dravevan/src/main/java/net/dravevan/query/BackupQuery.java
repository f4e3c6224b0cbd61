/*
 * Typed query builder for backups. Each method returns a property handle bound to a field name,
 * and callers chain comparisons on it to build a query. Each string must match the name of the
 * queried field.
 */
package net.dravevan.query;

import com.github.rutledgepaulv.qbuilders.builders.QBuilder;
import com.github.rutledgepaulv.qbuilders.properties.concrete.EnumProperty;
import com.github.rutledgepaulv.qbuilders.properties.concrete.LongProperty;

import software.pritanor.core_api.shared.BackupType;

public class BackupQuery extends QBuilder<BackupQuery> {

    public LongProperty<BackupQuery> id() {
        return this.longNum("id");
    }

    public LongProperty<BackupQuery> createTime() {
        return this.longNum("createTime");
    }

    public LongProperty<BackupQuery> lastValidTime() {
        return this.longNum("lastValidTime");
    }

    /**
     * Typed by BackupType, so callers compare against enum constants rather than raw strings.
     */
    public EnumProperty<BackupQuery, BackupType> type() {
        return this.enumeration("type");
    }
}
