/*
 * Maps the Tag entity onto typed Querydsl paths: string and enum columns, two count columns, set
 * paths for accounts and devices, and two single-valued references. createTime and id come from
 * the shared QAbstractEntity instead of being built here. The constructors chain to the last one,
 * where the init set decides which references are created.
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
 * QTag is a Querydsl query type for Tag
 */
public class QTag extends EntityPathBase<Tag> {

    private static final long serialVersionUID = 1035224719L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Static root named tag, the default starting point for queries on this entity.
     */
    public static final QTag tag = new QTag("tag");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    /**
     * accounts and devices are set paths typed by QSystemAccountToTag and QDevice, each built with
     * the DIRECT2 init set.
     */
    public final SetPath<SystemAccountToTag, QSystemAccountToTag> accounts = this.<SystemAccountToTag, QSystemAccountToTag>createSet("accounts", SystemAccountToTag.class, QSystemAccountToTag.class, PathInits.DIRECT2);

    public final NumberPath<Integer> accountsCount = createNumber("accountsCount", Integer.class);

    public final QConnectorConfigGroup connectorConfigGroup;

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final SetPath<Device, QDevice> devices = this.<Device, QDevice>createSet("devices", Device.class, QDevice.class, PathInits.DIRECT2);

    public final NumberPath<Integer> devicesCount = createNumber("devicesCount", Integer.class);

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath name = createString("name");

    public final EnumPath<BackupStrippingPolicy> stripSensitiveDataPolicy = createEnum("stripSensitiveDataPolicy", BackupStrippingPolicy.class);

    public QTag(String variable) {
        this(Tag.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTag(Path<? extends Tag> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTag(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTag(PathMetadata metadata, PathInits inits) {
        this(Tag.class, metadata, inits);
    }

    public QTag(Class<? extends Tag> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // connectorConfigGroup receives the nested inits from inits.get, so its own references
        // follow the init set one level deeper. group is built from its property path alone.
        this.connectorConfigGroup = inits.isInitialized("connectorConfigGroup") ? new QConnectorConfigGroup(forProperty("connectorConfigGroup"), inits.get("connectorConfigGroup")) : null;
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}
