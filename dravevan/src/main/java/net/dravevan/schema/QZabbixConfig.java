/*
 * Gives typed Querydsl paths for ZabbixConfig. Its own columns are groups, serverUrl and
 * skipCertificateCheck. Every inherited path is copied from a QAbstractPasswordNMSConfig built on
 * the same type, metadata and init set, so both views resolve to the same properties. The final
 * constructor does this copying, and its order matters because each inherited field is read from
 * _super.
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
 * QZabbixConfig is a Querydsl query type for ZabbixConfig
 */
public class QZabbixConfig extends EntityPathBase<ZabbixConfig> {

    private static final long serialVersionUID = -2120650589L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QZabbixConfig zabbixConfig = new QZabbixConfig("zabbixConfig");

    /**
     * Has no initializer because it needs the constructor's type, metadata and inits, unlike a
     * QAbstractEntity _super created from this alone.
     */
    public final QAbstractPasswordNMSConfig _super;

    //inherited
    public final NumberPath<Long> createTime;

    // inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath password;

    // inherited
    public final QSchedule schedule;

    /**
     * groups is a set of plain strings, so its elements are matched as StringPath values.
     */
    public final SetPath<String, StringPath> groups = this.<String, StringPath>createSet("groups", String.class, StringPath.class, PathInits.DIRECT2);

    public final StringPath serverUrl = createString("serverUrl");

    public final BooleanPath skipCertificateCheck = createBoolean("skipCertificateCheck");

    // inherited
    public final BooleanPath trackDefaultSchedule;

    // inherited
    public final StringPath username;

    public QZabbixConfig(String variable) {
        this(ZabbixConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QZabbixConfig(Path<? extends ZabbixConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QZabbixConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QZabbixConfig(PathMetadata metadata, PathInits inits) {
        this(ZabbixConfig.class, metadata, inits);
    }

    public QZabbixConfig(Class<? extends ZabbixConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built first, since every inherited field assigned below is read from it.
        this._super = new QAbstractPasswordNMSConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        this.password = _super.password;
        this.schedule = _super.schedule;
        this.trackDefaultSchedule = _super.trackDefaultSchedule;
        this.username = _super.username;
    }

}
