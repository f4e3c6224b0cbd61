/*
 * Supplies Querydsl paths for InteractionOutputGroup rows: a name, a device count, an error value
 * of the InteractionError enum, a byte array output and a link to a QInteractionConfig. id and
 * createTime come from a QAbstractEntity path over the same metadata. Every constructor ends in
 * the three-argument form, which builds interactionConfig only when the inits include it.
 * QInteractedDevice reaches this class through that same conditional path.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import software.pritanor.core_api.data.api.InteractionError;

/**
 * QInteractionOutputGroup is a Querydsl query type for InteractionOutputGroup
 */
public class QInteractionOutputGroup extends EntityPathBase<InteractionOutputGroup> {

    private static final long serialVersionUID = 1602159479L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInteractionOutputGroup interactionOutputGroup = new QInteractionOutputGroup("interactionOutputGroup");

    /**
     * Declared ahead of createTime and id since their initializers read it in textual order.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final NumberPath<Integer> devicesCount = createNumber("devicesCount", Integer.class);

    /**
     * Typed by the external InteractionError enum, so comparisons take constants of that enum
     * rather than strings.
     */
    public final EnumPath<InteractionError> error = createEnum("error", InteractionError.class);

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final QInteractionConfig interactionConfig;

    public final StringPath name = createString("name");

    public final ArrayPath<byte[], Byte> output = createArray("output", byte[].class);

    public QInteractionOutputGroup(String variable) {
        this(InteractionOutputGroup.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInteractionOutputGroup(Path<? extends InteractionOutputGroup> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInteractionOutputGroup(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInteractionOutputGroup(PathMetadata metadata, PathInits inits) {
        this(InteractionOutputGroup.class, metadata, inits);
    }

    public QInteractionOutputGroup(Class<? extends InteractionOutputGroup> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When called from QInteractedDevice, the inits are those handed down for its
        // interactionOutputGroup property. How deep this config path is built therefore depends on
        // where the chain began.
        this.interactionConfig = inits.isInitialized("interactionConfig") ? new QInteractionConfig(forProperty("interactionConfig"), inits.get("interactionConfig")) : null;
    }

}
