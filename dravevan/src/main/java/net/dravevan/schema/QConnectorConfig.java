/*
 * Supplies typed Querydsl paths for ConnectorConfig: the enabled flag, the type enum, the set of
 * ports and the connectorConfigGroup relation. id and createTime come from QAbstractEntity. Every
 * constructor funnels into the last one, and the PathInits it receives decide whether the
 * connectorConfigGroup path exists at all.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;

import software.pritanor.core_api.shared.ConnectorType;

/**
 * QConnectorConfig is a Querydsl query type for ConnectorConfig
 */
public class QConnectorConfig extends EntityPathBase<ConnectorConfig> {

    private static final long serialVersionUID = 211154276L;

    /**
     * DIRECT2 asks for relation paths two levels below the root. The static connectorConfig
     * instance therefore has connectorConfigGroup built, along with that group's own direct
     * relations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QConnectorConfig connectorConfig = new QConnectorConfig("connectorConfig");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    /**
     * Null when the inits do not name connectorConfigGroup; navigating through it then throws
     * NullPointerException.
     */
    public final QConnectorConfigGroup connectorConfigGroup;

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final BooleanPath enabled = createBoolean("enabled");

    //inherited
    public final NumberPath<Long> id = _super.id;

    /**
     * Each Port element gets a QPort path created with DIRECT2, independent of the inits this
     * instance was built with.
     */
    public final SetPath<Port, QPort> ports = this.<Port, QPort>createSet("ports", Port.class, QPort.class, PathInits.DIRECT2);

    public final EnumPath<ConnectorType> type = createEnum("type", ConnectorType.class);

    public QConnectorConfig(String variable) {
        this(ConnectorConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConnectorConfig(Path<? extends ConnectorConfig> path) {
        // PathInits.getFor derives the settings from the metadata and uses INITS when the path is
        // a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConnectorConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConnectorConfig(PathMetadata metadata, PathInits inits) {
        this(ConnectorConfig.class, metadata, inits);
    }

    public QConnectorConfig(Class<? extends ConnectorConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get narrows the settings to those below connectorConfigGroup, so each nested level
        // uses up one step of the depth.
        this.connectorConfigGroup = inits.isInitialized("connectorConfigGroup") ? new QConnectorConfigGroup(forProperty("connectorConfigGroup"), inits.get("connectorConfigGroup")) : null;
    }

}
