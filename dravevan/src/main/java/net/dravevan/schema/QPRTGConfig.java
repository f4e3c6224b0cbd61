/*
 * Querydsl query model for PRTGConfig that exposes the inherited password-config properties by
 * delegation: _super is a complete QAbstractPasswordNMSConfig built with the same type, metadata
 * and inits, and each inherited field is copied from it. Only serverUrl, skipCertificateCheck and
 * containers are created on this class itself. Every constructor ends in the last one, so the
 * inherited fields are set no matter how the model is built.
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
 * QPRTGConfig is a Querydsl query type for PRTGConfig
 */
public class QPRTGConfig extends EntityPathBase<PRTGConfig> {

    private static final long serialVersionUID = 913919714L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPRTGConfig pRTGConfig = new QPRTGConfig("pRTGConfig");

    /**
     * Assigned in the constructor rather than inline, because it needs the type, metadata and
     * inits that only the constructor has.
     */
    public final QAbstractPasswordNMSConfig _super;

    /**
     * A set of plain strings, so its element path is a StringPath rather than a nested entity
     * model.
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

    public final StringPath serverUrl = createString("serverUrl");

    public final BooleanPath skipCertificateCheck = createBoolean("skipCertificateCheck");

    //inherited
    public final BooleanPath trackDefaultSchedule;

    //inherited
    public final StringPath username;

    public QPRTGConfig(String variable) {
        this(PRTGConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPRTGConfig(Path<? extends PRTGConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPRTGConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPRTGConfig(PathMetadata metadata, PathInits inits) {
        this(PRTGConfig.class, metadata, inits);
    }

    public QPRTGConfig(Class<? extends PRTGConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the copies below; reading the inherited paths while _super is still null
        // would throw a NullPointerException.
        this._super = new QAbstractPasswordNMSConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        // group and schedule are whatever _super built for them, so they are null when the inits
        // leave those associations uninitialized.
        this.group = _super.group;
        this.id = _super.id;
        this.password = _super.password;
        this.schedule = _super.schedule;
        this.trackDefaultSchedule = _super.trackDefaultSchedule;
        this.username = _super.username;
    }

}
