/*
 * Supplies typed Querydsl paths for DeviceConnection, which links to a connector config, device,
 * credential, enable password, group and port. Only id and createTime are plain paths, and both
 * are borrowed from QAbstractEntity. Every other field is a relation path, built in the last
 * constructor only when the PathInits passed down name it. Fields not named stay null.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QDeviceConnection is a Querydsl query type for DeviceConnection
 */
public class QDeviceConnection extends EntityPathBase<DeviceConnection> {

    private static final long serialVersionUID = -715049729L;

    /**
     * With DIRECT2, the static deviceConnection instance has all six relations built, plus one
     * further level inside those that pass on sub-inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QDeviceConnection deviceConnection = new QDeviceConnection("deviceConnection");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final QConnectorConfig connectorConfig;

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final QDevice device;

    public final QDeviceCredential deviceCredential;

    public final QEnablePassword enablePassword;

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final QPort port;

    public QDeviceConnection(String variable) {
        this(DeviceConnection.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDeviceConnection(Path<? extends DeviceConnection> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeviceConnection(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeviceConnection(PathMetadata metadata, PathInits inits) {
        this(DeviceConnection.class, metadata, inits);
    }

    public QDeviceConnection(Class<? extends DeviceConnection> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // For example, under DIRECT2 the sub-inits for connectorConfig still allow one level, so
        // deviceConnection.connectorConfig.connectorConfigGroup is built as well.
        this.connectorConfig = inits.isInitialized("connectorConfig") ? new QConnectorConfig(forProperty("connectorConfig"), inits.get("connectorConfig")) : null;
        this.device = inits.isInitialized("device") ? new QDevice(forProperty("device"), inits.get("device")) : null;
        this.deviceCredential = inits.isInitialized("deviceCredential") ? new QDeviceCredential(forProperty("deviceCredential"), inits.get("deviceCredential")) : null;
        this.enablePassword = inits.isInitialized("enablePassword") ? new QEnablePassword(forProperty("enablePassword"), inits.get("enablePassword")) : null;
        // group and port get no sub-inits from here, unlike the four relations above, so nothing
        // is passed down to their nested paths.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
        this.port = inits.isInitialized("port") ? new QPort(forProperty("port")) : null;
    }

}
