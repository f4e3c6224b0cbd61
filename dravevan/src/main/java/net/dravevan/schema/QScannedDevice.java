/*
 * Maps ScannedDevice entities to Querydsl paths for an address, reverse DNS name, an Integer
 * presence value and availability flags for ping, SSH and telnet. id and createTime come from a
 * QAbstractEntity path over the same metadata. There is also a scanConfig link to
 * QNetworkScanConfig, built by the three-argument constructor only when the inits include it.
 * Every other constructor delegates there. QNetworkScanConfig's scannedDevices set has elements of
 * this type.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QScannedDevice is a Querydsl query type for ScannedDevice
 */
public class QScannedDevice extends EntityPathBase<ScannedDevice> {

    private static final long serialVersionUID = -781916901L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QScannedDevice scannedDevice = new QScannedDevice("scannedDevice");

    /**
     * Its fields feed createTime and id below, so it has to stay declared before them.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final StringPath address = createString("address");

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final BooleanPath pingAvailable = createBoolean("pingAvailable");

    /**
     * Held as an Integer number path rather than a boolean one, so queries compare it numerically.
     */
    public final NumberPath<Integer> present = createNumber("present", Integer.class);

    public final StringPath reverseDns = createString("reverseDns");

    public final QNetworkScanConfig scanConfig;

    public final BooleanPath sshAvailable = createBoolean("sshAvailable");

    public final BooleanPath telnetAvailable = createBoolean("telnetAvailable");

    public QScannedDevice(String variable) {
        this(ScannedDevice.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QScannedDevice(Path<? extends ScannedDevice> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QScannedDevice(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QScannedDevice(PathMetadata metadata, PathInits inits) {
        this(ScannedDevice.class, metadata, inits);
    }

    public QScannedDevice(Class<? extends ScannedDevice> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null when the inits omit scanConfig, so paths such as scannedDevice.scanConfig.name need
        // inits that cover this property.
        this.scanConfig = inits.isInitialized("scanConfig") ? new QNetworkScanConfig(forProperty("scanConfig"), inits.get("scanConfig")) : null;
    }

}
