/*
 * Exposes the InteractedDevice entity to Querydsl as typed paths rooted at a variable name. The
 * address and description paths sit directly under this entity's metadata. The id and createTime
 * paths are borrowed from a QAbstractEntity path built over the same metadata. The
 * interactionOutputGroup reference becomes a nested QInteractionOutputGroup only when the
 * PathInits reaching the three-argument constructor ask for it, and every other constructor ends
 * there.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInteractedDevice is a Querydsl query type for InteractedDevice
 */
public class QInteractedDevice extends EntityPathBase<InteractedDevice> {

    private static final long serialVersionUID = -2039999690L;

    /**
     * DIRECT2 lets nested entity paths be built two levels below a root path, so a root instance
     * also sets up the output group's own interactionConfig path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The static instance uses its field name as the query alias; querying two InteractedDevice
     * rows at once needs a second instance with another variable.
     */
    public static final QInteractedDevice interactedDevice = new QInteractedDevice("interactedDevice");

    /**
     * _super must stay declared above createTime and id, because field initializers run top to
     * bottom and those fields read from it.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final StringPath address = createString("address");

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final StringPath description = createString("description");

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final QInteractionOutputGroup interactionOutputGroup;

    public QInteractedDevice(String variable) {
        this(InteractedDevice.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInteractedDevice(Path<? extends InteractedDevice> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInteractedDevice(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInteractedDevice(PathMetadata metadata, PathInits inits) {
        this(InteractedDevice.class, metadata, inits);
    }

    public QInteractedDevice(Class<? extends InteractedDevice> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits skip this property the field stays null, so chaining through it needs
        // inits that include interactionOutputGroup.
        this.interactionOutputGroup = inits.isInitialized("interactionOutputGroup") ? new QInteractionOutputGroup(forProperty("interactionOutputGroup"), inits.get("interactionOutputGroup")) : null;
    }

}
