/*
 * Query paths for ports: the integer port number and a set path over the ConnectorConfig entries
 * tied to the port. id and createTime come from a QAbstractEntity bound to this path. It has no
 * single entity-valued field, so it takes no PathInits and builds every path in each constructor.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;

/**
 * QPort is a Querydsl query type for Port
 */
public class QPort extends EntityPathBase<Port> {

    private static final long serialVersionUID = 519022194L;

    /**
     * Named port1 because the instance field port already holds the port number path, and Java
     * allows no two fields of one name in a class.
     */
    public static final QPort port1 = new QPort("port1");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final SetPath<ConnectorConfig, QConnectorConfig> connectorConfigs = this.<ConnectorConfig, QConnectorConfig>createSet("connectorConfigs", ConnectorConfig.class, QConnectorConfig.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final NumberPath<Integer> port = createNumber("port", Integer.class);

    public QPort(String variable) {
        super(Port.class, PathMetadataFactory.forVariable(variable));
    }

    public QPort(Path<? extends Port> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPort(PathMetadata metadata) {
        super(Port.class, metadata);
    }

}

