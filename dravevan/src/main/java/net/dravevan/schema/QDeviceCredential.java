/*
 * Supplies typed Querydsl paths for DeviceCredential: username, password, sshKey, description, a
 * secured flag and two integer counters, plus a group relation. id and createTime are the
 * QAbstractEntity paths. Constructors chain into the last one, which builds the group path only
 * when the inits name it.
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
 * QDeviceCredential is a Querydsl query type for DeviceCredential
 */
public class QDeviceCredential extends EntityPathBase<DeviceCredential> {

    /**
     * Querydsl expressions are Serializable, and this constant fixes the serialized form of this
     * class.
     */
    private static final long serialVersionUID = -622813576L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QDeviceCredential deviceCredential = new QDeviceCredential("deviceCredential");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    /**
     * boundCount and usedByCount are Integer number paths, so they support numeric comparisons and
     * ordering in queries.
     */
    public final NumberPath<Integer> boundCount = createNumber("boundCount", Integer.class);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final StringPath description = createString("description");

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath password = createString("password");

    /**
     * The boolean path can be used directly as a predicate or compared with isTrue and isFalse.
     */
    public final BooleanPath secured = createBoolean("secured");

    public final StringPath sshKey = createString("sshKey");

    public final NumberPath<Integer> usedByCount = createNumber("usedByCount", Integer.class);

    public final StringPath username = createString("username");

    public QDeviceCredential(String variable) {
        this(DeviceCredential.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDeviceCredential(Path<? extends DeviceCredential> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeviceCredential(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeviceCredential(PathMetadata metadata, PathInits inits) {
        this(DeviceCredential.class, metadata, inits);
    }

    public QDeviceCredential(Class<? extends DeviceCredential> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null unless the inits name group. No sub-inits are passed on, so nothing below group is
        // configured from here.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}
