/*
 * Describes NetworkScanConfig entities for Querydsl: scan settings, the subnets string, the last
 * scan timestamp and a set of scanned-device paths. createTime, group and id come from a
 * QAbstractConfig path that shares this path's metadata and inits. All constructors funnel into
 * the three-argument one. It creates _super, copies its inherited paths, then builds schedule only
 * if the inits include it. QScannedDevice points back here through its scanConfig reference.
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
 * QNetworkScanConfig is a Querydsl query type for NetworkScanConfig
 */
public class QNetworkScanConfig extends EntityPathBase<NetworkScanConfig> {

    private static final long serialVersionUID = -1048039646L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The default alias for queries is the field name; a self join needs a separately constructed
     * instance.
     */
    public static final QNetworkScanConfig networkScanConfig = new QNetworkScanConfig("networkScanConfig");

    public final QAbstractConfig _super;

    public final BooleanPath addDiscoveredDevices = createBoolean("addDiscoveredDevices");

    //inherited
    public final NumberPath<Long> createTime;

    public final StringPath description = createString("description");

    //inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> lastScanTimestamp = createNumber("lastScanTimestamp", Long.class);

    public final StringPath name = createString("name");

    /**
     * Element paths are QScannedDevice with DIRECT2 inits; each of them in turn has a scanConfig
     * path typed as this class.
     */
    public final SetPath<ScannedDevice, QScannedDevice> scannedDevices = this.<ScannedDevice, QScannedDevice>createSet("scannedDevices", ScannedDevice.class, QScannedDevice.class, PathInits.DIRECT2);

    public final QSchedule schedule;

    public final StringPath subnetsAsString = createString("subnetsAsString");

    public final BooleanPath trackDefaultSchedule = createBoolean("trackDefaultSchedule");

    public QNetworkScanConfig(String variable) {
        this(NetworkScanConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNetworkScanConfig(Path<? extends NetworkScanConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNetworkScanConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNetworkScanConfig(PathMetadata metadata, PathInits inits) {
        this(NetworkScanConfig.class, metadata, inits);
    }

    public QNetworkScanConfig(Class<? extends NetworkScanConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super must be built before the three copies below, which otherwise would read null;
        // sharing metadata keeps group and id on this path's variable.
        this._super = new QAbstractConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        // Null when the inits leave schedule out, so networkScanConfig.schedule is only usable
        // from paths whose inits cover it.
        this.schedule = inits.isInitialized("schedule") ? new QSchedule(forProperty("schedule"), inits.get("schedule")) : null;
    }

}
