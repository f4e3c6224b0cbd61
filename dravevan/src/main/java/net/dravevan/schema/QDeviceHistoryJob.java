/*
 * Supplies typed Querydsl paths for DeviceHistoryJob: an info text, a jobType enum, a set of error
 * log strings and relations to a device and a group. id and createTime are the QAbstractEntity
 * paths. Constructors chain into the last one, which builds the two relation paths according to
 * the given PathInits.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QDeviceHistoryJob is a Querydsl query type for DeviceHistoryJob
 */
public class QDeviceHistoryJob extends EntityPathBase<DeviceHistoryJob> {

    private static final long serialVersionUID = 2011610282L;

    /**
     * With DIRECT2, the static deviceHistoryJob instance builds device and group, and device
     * receives sub-inits for one more level.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QDeviceHistoryJob deviceHistoryJob = new QDeviceHistoryJob("deviceHistoryJob");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final QDevice device;

    /**
     * The collection holds plain strings, so each element is a StringPath and string operations
     * can be applied through it.
     */
    public final SetPath<String, StringPath> errorLogs = this.<String, StringPath>createSet("errorLogs", String.class, StringPath.class, PathInits.DIRECT2);

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath info = createString("info");

    /**
     * An enum path compares against JobType constants rather than raw strings or ordinals.
     */
    public final EnumPath<JobType> jobType = createEnum("jobType", JobType.class);

    public QDeviceHistoryJob(String variable) {
        this(DeviceHistoryJob.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDeviceHistoryJob(Path<? extends DeviceHistoryJob> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeviceHistoryJob(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeviceHistoryJob(PathMetadata metadata, PathInits inits) {
        this(DeviceHistoryJob.class, metadata, inits);
    }

    public QDeviceHistoryJob(Class<? extends DeviceHistoryJob> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // device takes the narrowed inits so that its own relations can be built, while group is
        // created without any.
        this.device = inits.isInitialized("device") ? new QDevice(forProperty("device"), inits.get("device")) : null;
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}
