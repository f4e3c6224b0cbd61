/*
 * Query paths for schedules: name, cron expression, default flag, four integer usage counts and a
 * nested group path. id and createTime come from a QAbstractEntity bound to this path. The
 * scheduled importer config query type creates it with nested inits, so whether group is built
 * depends on how deep the caller's inits reach.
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
 * QSchedule is a Querydsl query type for Schedule
 */
public class QSchedule extends EntityPathBase<Schedule> {

    private static final long serialVersionUID = -468238328L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSchedule schedule = new QSchedule("schedule");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final StringPath cronExpression = createString("cronExpression");

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final BooleanPath isDefault = createBoolean("isDefault");

    public final StringPath name = createString("name");

    /**
     * Each usedOn path is an Integer number path, so numeric comparisons such as goe(1) apply to
     * it as to any other number path.
     */
    public final NumberPath<Integer> usedOnConfigPush = createNumber("usedOnConfigPush", Integer.class);

    public final NumberPath<Integer> usedOnDevices = createNumber("usedOnDevices", Integer.class);

    public final NumberPath<Integer> usedOnImporters = createNumber("usedOnImporters", Integer.class);

    public final NumberPath<Integer> usedOnNetworkScans = createNumber("usedOnNetworkScans", Integer.class);

    public QSchedule(String variable) {
        this(Schedule.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSchedule(Path<? extends Schedule> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSchedule(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSchedule(PathMetadata metadata, PathInits inits) {
        this(Schedule.class, metadata, inits);
    }

    public QSchedule(Class<? extends Schedule> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QGroup takes no inits because it has no nested entity paths. group is null when the
        // inits given here do not cover it.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}

