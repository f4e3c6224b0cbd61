/*
 * Querydsl path model for the SystemAccountToTag entity, used to build type-checked queries over
 * its id, createTime, account and tag. Every constructor ends in the three-argument one, which
 * passes type, metadata and inits to EntityPathBase and then builds the account and tag sub-paths.
 * id and createTime are the same path objects as those of the _super QAbstractEntity view.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QSystemAccountToTag is a Querydsl query type for SystemAccountToTag
 */
public class QSystemAccountToTag extends EntityPathBase<SystemAccountToTag> {

    private static final long serialVersionUID = 1706723570L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSystemAccountToTag systemAccountToTag = new QSystemAccountToTag("systemAccountToTag");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final QSystemAccount account;

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final QTag tag;

    public QSystemAccountToTag(String variable) {
        this(SystemAccountToTag.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSystemAccountToTag(Path<? extends SystemAccountToTag> path) {
        // A path passed in keeps its own type and metadata, and getFor picks the inits for that
        // metadata with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSystemAccountToTag(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSystemAccountToTag(PathMetadata metadata, PathInits inits) {
        this(SystemAccountToTag.class, metadata, inits);
    }

    public QSystemAccountToTag(Class<? extends SystemAccountToTag> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Sub-paths exist only where inits allow, otherwise the field stays null; the DIRECT2
        // default used by the variable constructor and the static instance initializes both
        // account and tag.
        this.account = inits.isInitialized("account") ? new QSystemAccount(forProperty("account"), inits.get("account")) : null;
        this.tag = inits.isInitialized("tag") ? new QTag(forProperty("tag"), inits.get("tag")) : null;
    }

}

