/*
 * Describes PowercodeConfig entities for Querydsl. The class declares only the server URL and a
 * certificate-check flag. The token, schedule, trackDefaultSchedule, group, id and createTime
 * paths are all borrowed from a QAbstractTokenNMSConfig. The three-argument constructor builds
 * that parent with the same type, metadata and inits, then copies its fields. Every other
 * constructor delegates to it.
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
 * QPowercodeConfig is a Querydsl query type for PowercodeConfig
 */
public class QPowercodeConfig extends EntityPathBase<PowercodeConfig> {

    private static final long serialVersionUID = 1040170441L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPowercodeConfig powercodeConfig = new QPowercodeConfig("powercodeConfig");

    /**
     * Assigned in the constructor since the parent needs the caller's inits to decide its nested
     * schedule and group paths.
     */
    public final QAbstractTokenNMSConfig _super;

    //inherited
    public final NumberPath<Long> createTime;

    //inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final QSchedule schedule;

    public final StringPath serverUrl = createString("serverUrl");

    /**
     * A boolean path, so it can be filtered with isTrue or isFalse.
     */
    public final BooleanPath skipCertificateCheck = createBoolean("skipCertificateCheck");

    //inherited
    public final StringPath token;

    //inherited
    public final BooleanPath trackDefaultSchedule;

    public QPowercodeConfig(String variable) {
        this(PowercodeConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPowercodeConfig(Path<? extends PowercodeConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPowercodeConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPowercodeConfig(PathMetadata metadata, PathInits inits) {
        this(PowercodeConfig.class, metadata, inits);
    }

    public QPowercodeConfig(Class<? extends PowercodeConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built before the copies below, which read from it; with a shared metadata object every
        // inherited path names the same query variable.
        this._super = new QAbstractTokenNMSConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
        // Whether schedule is null is left to the parent class's handling of the inits passed on.
        this.schedule = _super.schedule;
        this.token = _super.token;
        this.trackDefaultSchedule = _super.trackDefaultSchedule;
    }

}
