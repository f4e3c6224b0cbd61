/*
 * Query paths for named groups of connector configs: a name, a description, a tag path and a set
 * path over the member ConnectorConfig entries. id and createTime are shared from a
 * QAbstractEntity bound to this path. Only tag depends on the PathInits given to the constructor;
 * the set path is built in every case.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QConnectorConfigGroup is a Querydsl query type for ConnectorConfigGroup
 */
public class QConnectorConfigGroup extends EntityPathBase<ConnectorConfigGroup> {

    private static final long serialVersionUID = 184629697L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QConnectorConfigGroup connectorConfigGroup = new QConnectorConfigGroup("connectorConfigGroup");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    /**
     * Element paths reached through this set, for example with any(), are QConnectorConfig
     * instances built with DIRECT2, whatever inits this group was given.
     */
    public final SetPath<ConnectorConfig, QConnectorConfig> connectorConfigs = this.<ConnectorConfig, QConnectorConfig>createSet("connectorConfigs", ConnectorConfig.class, QConnectorConfig.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final StringPath description = createString("description");

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath name = createString("name");

    public final QTag tag;

    public QConnectorConfigGroup(String variable) {
        this(ConnectorConfigGroup.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConnectorConfigGroup(Path<? extends ConnectorConfigGroup> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConnectorConfigGroup(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConnectorConfigGroup(PathMetadata metadata, PathInits inits) {
        this(ConnectorConfigGroup.class, metadata, inits);
    }

    public QConnectorConfigGroup(Class<? extends ConnectorConfigGroup> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits do not cover tag, this field is null. Otherwise QTag receives the nested
        // inits, which set how deep its own paths are built.
        this.tag = inits.isInitialized("tag") ? new QTag(forProperty("tag"), inits.get("tag")) : null;
    }

}

