/*
 * Maps NetxmsConfig entities to Querydsl paths. The class declares just its server address, server
 * port and a set of container names. Everything else, including the credentials, schedule and
 * trackDefaultSchedule, comes from a QAbstractPasswordNMSConfig built in the three-argument
 * constructor with this path's type, metadata and inits. The other constructors delegate to that
 * one. The inherited fields are copied from _super afterwards, so they always point at the same
 * query variable as this path.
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
 * QNetxmsConfig is a Querydsl query type for NetxmsConfig
 */
public class QNetxmsConfig extends EntityPathBase<NetxmsConfig> {

    private static final long serialVersionUID = -85359442L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QNetxmsConfig netxmsConfig = new QNetxmsConfig("netxmsConfig");

    /**
     * Built in the constructor because the parent path takes the caller's inits, which decide its
     * nested schedule and group paths.
     */
    public final QAbstractPasswordNMSConfig _super;

    /**
     * A set of plain strings, so its elements are StringPath values rather than entity paths.
     */
    public final SetPath<String, StringPath> containers = this.<String, StringPath>createSet("containers", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> createTime;

    //inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final StringPath password;

    //inherited
    public final QSchedule schedule;

    public final StringPath serverAddress = createString("serverAddress");

    /**
     * An Integer number path, so port filters can use numeric operators such as between.
     */
    public final NumberPath<Integer> serverPort = createNumber("serverPort", Integer.class);

    //inherited
    public final BooleanPath trackDefaultSchedule;

    //inherited
    public final StringPath username;

    public QNetxmsConfig(String variable) {
        this(NetxmsConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNetxmsConfig(Path<? extends NetxmsConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNetxmsConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNetxmsConfig(PathMetadata metadata, PathInits inits) {
        this(NetxmsConfig.class, metadata, inits);
    }

    public QNetxmsConfig(Class<? extends NetxmsConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Unlike QInteractionConfig, schedule is taken from _super here, so whether it is null is
        // decided by how QAbstractPasswordNMSConfig reads the same inits.
        this._super = new QAbstractPasswordNMSConfig(type, metadata, inits);
        // These copies must run after _super is assigned; moving them earlier would read a null
        // field.
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        this.password = _super.password;
        this.schedule = _super.schedule;
        this.trackDefaultSchedule = _super.trackDefaultSchedule;
        this.username = _super.username;
    }

}
