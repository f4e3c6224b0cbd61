/*
 * Querydsl query model for the Device entity: each public field is a typed path used to build
 * predicates, ordering and joins over one Device property. The static device instance is the
 * default query root, and the other constructors build the same model under a given path or
 * metadata, for example as a nested property of another query type. All constructors end in the
 * last one, which builds the five single-valued association paths only when the PathInits it
 * receives marks them initialized and leaves them null otherwise. Scalar and collection paths are
 * created in field initializers, and id and createTime come from the _super path over the shared
 * base type.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

public class QDevice extends EntityPathBase<Device> {

    private static final long serialVersionUID = 2060597057L;

    /**
     * Default init spec for the variable constructor; DIRECT2 initializes association paths two
     * levels deep, so device.owner and its own direct associations can be navigated without
     * hitting null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QDevice device = new QDevice("device");

    /**
     * Built over this same path, so the inherited id and createTime below share this path's
     * metadata and need no separate setup.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final StringPath address = createString("address");

    /**
     * Collection paths pass DIRECT2 as the init spec for their element query type, so an element's
     * own associations are navigable in any() expressions.
     */
    public final ListPath<Backup, QBackup> backups = this.<Backup, QBackup>createList("backups", Backup.class, QBackup.class, PathInits.DIRECT2);

    /**
     * Final but not initialized here: the last constructor assigns it, and it is null when the
     * inits do not name boundDeviceCredential.
     */
    public final QDeviceCredential boundDeviceCredential;

    public final QEnablePassword boundEnablePassword;

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final StringPath description = createString("description");

    public final ListPath<DeviceConnection, QDeviceConnection> deviceConnections = this.<DeviceConnection, QDeviceConnection>createList("deviceConnections", DeviceConnection.class, QDeviceConnection.class, PathInits.DIRECT2);

    public final QGroup group;

    public final BooleanPath hasEnableMode = createBoolean("hasEnableMode");

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final SetPath<InteractionConfig, QInteractionConfig> interactionConfigs = this.<InteractionConfig, QInteractionConfig>createSet("interactionConfigs", InteractionConfig.class, QInteractionConfig.class, PathInits.DIRECT2);

    public final EnumPath<JobType> jobType = createEnum("jobType", JobType.class);

    public final BooleanPath managed = createBoolean("managed");

    public final StringPath model = createString("model");

    public final QSystemAccount owner;

    public final QSchedule schedule;

    public final SetPath<Tag, QTag> tags = this.<Tag, QTag>createSet("tags", Tag.class, QTag.class, PathInits.DIRECT2);

    public final BooleanPath trackDefaultSchedule = createBoolean("trackDefaultSchedule");

    public final EnumPath<DeviceType> type = createEnum("type", DeviceType.class);

    public final EnumPath<DeviceVendor> vendor = createEnum("vendor", DeviceVendor.class);

    public QDevice(String variable) {
        this(Device.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDevice(Path<? extends Device> path) {
        // Keeps the runtime type of the given path and picks the inits for its metadata starting
        // from INITS, so a model built from another path may initialize fewer associations than
        // the static root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDevice(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDevice(PathMetadata metadata, PathInits inits) {
        this(Device.class, metadata, inits);
    }

    public QDevice(Class<? extends Device> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association is checked by its property name and, when present, gets the nested
        // inits for that name; group is built with the one-argument QGroup constructor and so
        // receives no inits from here.
        this.boundDeviceCredential = inits.isInitialized("boundDeviceCredential") ? new QDeviceCredential(forProperty("boundDeviceCredential"), inits.get("boundDeviceCredential")) : null;
        this.boundEnablePassword = inits.isInitialized("boundEnablePassword") ? new QEnablePassword(forProperty("boundEnablePassword"), inits.get("boundEnablePassword")) : null;
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
        this.owner = inits.isInitialized("owner") ? new QSystemAccount(forProperty("owner"), inits.get("owner")) : null;
        this.schedule = inits.isInitialized("schedule") ? new QSchedule(forProperty("schedule"), inits.get("schedule")) : null;
    }

}
