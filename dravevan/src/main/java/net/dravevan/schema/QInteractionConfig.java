/*
 * Gives queries typed paths for InteractionConfig entities: its own columns, a set of device paths
 * and a schedule reference, plus createTime, group and id taken from a QAbstractConfig path that
 * shares this path's metadata. The four shorter constructors all delegate to the three-argument
 * one. That constructor builds the QAbstractConfig first and then copies the inherited paths from
 * it. It does this there and not in field initializers because the parent's group path needs the
 * inits.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInteractionConfig is a Querydsl query type for InteractionConfig
 */
public class QInteractionConfig extends EntityPathBase<InteractionConfig> {

    private static final long serialVersionUID = -2118541783L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInteractionConfig interactionConfig = new QInteractionConfig("interactionConfig");

    /**
     * Assigned in the constructor rather than inline because QAbstractConfig is created with the
     * caller's inits.
     */
    public final QAbstractConfig _super;

    public final StringPath commands = createString("commands");

    //inherited
    public final NumberPath<Long> createTime;

    public final StringPath description = createString("description");

    /**
     * Element paths of this set are typed as QDevice and use DIRECT2 inits, independent of the
     * inits given to this instance.
     */
    public final SetPath<Device, QDevice> devices = this.<Device, QDevice>createSet("devices", Device.class, QDevice.class, PathInits.DIRECT2);

    //inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> lastTimeExecution = createNumber("lastTimeExecution", Long.class);

    public final StringPath name = createString("name");

    public final BooleanPath requireConfigureMode = createBoolean("requireConfigureMode");

    public final BooleanPath requireEnableMode = createBoolean("requireEnableMode");

    public final QSchedule schedule;

    public final BooleanPath trackDefaultSchedule = createBoolean("trackDefaultSchedule");

    public QInteractionConfig(String variable) {
        this(InteractionConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInteractionConfig(Path<? extends InteractionConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInteractionConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInteractionConfig(PathMetadata metadata, PathInits inits) {
        this(InteractionConfig.class, metadata, inits);
    }

    public QInteractionConfig(Class<? extends InteractionConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super gets the same type, metadata and inits, so its paths resolve to the same query
        // variable as this one; the three copies below must follow this line or they would read a
        // null _super.
        this._super = new QAbstractConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        // With inits that leave out schedule the field is null, and navigating
        // interactionConfig.schedule would then fail.
        this.schedule = inits.isInitialized("schedule") ? new QSchedule(forProperty("schedule"), inits.get("schedule")) : null;
    }

}
