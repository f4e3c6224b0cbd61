/*
 * Query paths for token-based NMS importer configs. It declares its own token string path. The
 * schedule, group, id, createTime and trackDefaultSchedule paths are copied from a
 * QAbstractScheduledNmsImporterConfig built with the same type, metadata and inits. It mirrors the
 * password config query type, except that it holds token instead of username and password. All
 * constructors end in the five-argument one, so the nesting rules live there.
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
 * QAbstractTokenNMSConfig is a Querydsl query type for AbstractTokenNMSConfig
 */
public class QAbstractTokenNMSConfig extends EntityPathBase<AbstractTokenNMSConfig> {

    private static final long serialVersionUID = -534834832L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance whose variable name matches the field. With DIRECT2, its schedule and
     * schedule.group paths are both built.
     */
    public static final QAbstractTokenNMSConfig abstractTokenNMSConfig = new QAbstractTokenNMSConfig("abstractTokenNMSConfig");

    public final QAbstractScheduledNmsImporterConfig _super;

    //inherited
    public final NumberPath<Long> createTime;

    // inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final QSchedule schedule;

    public final StringPath token = createString("token");

    //inherited
    public final BooleanPath trackDefaultSchedule;

    public QAbstractTokenNMSConfig(String variable) {
        this(AbstractTokenNMSConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAbstractTokenNMSConfig(Path<? extends AbstractTokenNMSConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAbstractTokenNMSConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAbstractTokenNMSConfig(PathMetadata metadata, PathInits inits) {
        this(AbstractTokenNMSConfig.class, metadata, inits);
    }

    public QAbstractTokenNMSConfig(Class<? extends AbstractTokenNMSConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The copies below read from this wrapper, so it must be built first. A null schedule or
        // group there stays null here.
        this._super = new QAbstractScheduledNmsImporterConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        this.schedule = _super.schedule;
        this.trackDefaultSchedule = _super.trackDefaultSchedule;
    }

}

