/*
 * Query paths for password-based NMS importer configs. It declares its own username and password
 * string paths. The schedule, group, id, createTime and trackDefaultSchedule paths are copied from
 * a QAbstractScheduledNmsImporterConfig built on the same type, metadata and inits. The
 * constructors differ only in how the PathInits are obtained, and all of them end in the
 * five-argument one. That parent wraps QAbstractConfig and QAbstractEntity in turn, so every
 * inherited path resolves to the same root variable.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAbstractPasswordNMSConfig is a Querydsl query type for AbstractPasswordNMSConfig
 */
public class QAbstractPasswordNMSConfig extends EntityPathBase<AbstractPasswordNMSConfig> {

    private static final long serialVersionUID = -1315367608L;

    /**
     * DIRECT2 builds entity paths two levels under a root: for abstractPasswordNMSConfig, schedule
     * and schedule.group are built, and deeper ones are not.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAbstractPasswordNMSConfig abstractPasswordNMSConfig = new QAbstractPasswordNMSConfig("abstractPasswordNMSConfig");

    public final QAbstractScheduledNmsImporterConfig _super;

    //inherited
    public final NumberPath<Long> createTime;

    // inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath password = createString("password");

    // inherited
    public final QSchedule schedule;

    //inherited
    public final BooleanPath trackDefaultSchedule;

    public final StringPath username = createString("username");

    public QAbstractPasswordNMSConfig(String variable) {
        this(AbstractPasswordNMSConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAbstractPasswordNMSConfig(Path<? extends AbstractPasswordNMSConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAbstractPasswordNMSConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAbstractPasswordNMSConfig(PathMetadata metadata, PathInits inits) {
        this(AbstractPasswordNMSConfig.class, metadata, inits);
    }

    public QAbstractPasswordNMSConfig(Class<? extends AbstractPasswordNMSConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing the same inits keeps the copied schedule and group built or null exactly as the
        // parent decides. The copies that follow must come after this line, since they read
        // _super.
        this._super = new QAbstractScheduledNmsImporterConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        this.schedule = _super.schedule;
        this.trackDefaultSchedule = _super.trackDefaultSchedule;
    }

}

