/*
 * Provides typed query paths for AbstractConfig entities. The id and createTime paths come from an
 * embedded QAbstractEntity bound to the same path, and the group path is a nested QGroup. Every
 * constructor ends in the five-argument one, which checks its PathInits to decide whether to build
 * group or leave it null.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QAbstractConfig is a Querydsl query type for AbstractConfig
 */
public class QAbstractConfig extends EntityPathBase<AbstractConfig> {

    private static final long serialVersionUID = 1554600629L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAbstractConfig abstractConfig = new QAbstractConfig("abstractConfig");

    /**
     * Built on this, so its createTime and id resolve against this config's own variable rather
     * than a separate abstractEntity root.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public QAbstractConfig(String variable) {
        this(AbstractConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAbstractConfig(Path<? extends AbstractConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAbstractConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAbstractConfig(PathMetadata metadata, PathInits inits) {
        this(AbstractConfig.class, metadata, inits);
    }

    public QAbstractConfig(Class<? extends AbstractConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits do not cover group, the field stays null, and any expression that goes
        // through it throws NullPointerException.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}

