/*
 * Query paths for NMS importer configs that run on a schedule. trackDefaultSchedule and a nested
 * schedule path are declared here. createTime, id and group are copied from a QAbstractConfig
 * built on the same type, metadata and inits. The password and token config query types wrap this
 * class and copy its fields one by one, so a path added here is reachable under the same name
 * there only if it is copied too.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QAbstractScheduledNmsImporterConfig is a Querydsl query type for AbstractScheduledNmsImporterConfig
 */
public class QAbstractScheduledNmsImporterConfig extends EntityPathBase<AbstractScheduledNmsImporterConfig> {

    private static final long serialVersionUID = -1655386258L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAbstractScheduledNmsImporterConfig abstractScheduledNmsImporterConfig = new QAbstractScheduledNmsImporterConfig("abstractScheduledNmsImporterConfig");

    public final QAbstractConfig _super;

    //inherited
    public final NumberPath<Long> createTime;

    // inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    public final QSchedule schedule;

    /**
     * Created by a field initializer, so it exists before the constructor body runs, and
     * subclasses can copy it right after building their _super.
     */
    public final BooleanPath trackDefaultSchedule = createBoolean("trackDefaultSchedule");

    public QAbstractScheduledNmsImporterConfig(String variable) {
        this(AbstractScheduledNmsImporterConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAbstractScheduledNmsImporterConfig(Path<? extends AbstractScheduledNmsImporterConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAbstractScheduledNmsImporterConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAbstractScheduledNmsImporterConfig(PathMetadata metadata, PathInits inits) {
        this(AbstractScheduledNmsImporterConfig.class, metadata, inits);
    }

    public QAbstractScheduledNmsImporterConfig(Class<? extends AbstractScheduledNmsImporterConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        // inits.get hands QSchedule the nested part of the inits, which lets it decide whether to
        // build schedule.group. When schedule itself is not covered, the field is null.
        this.schedule = inits.isInitialized("schedule") ? new QSchedule(forProperty("schedule"), inits.get("schedule")) : null;
    }

}

