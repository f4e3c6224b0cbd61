/*
 * Supplies typed Querydsl paths for EnablePassword: the password text, a secured flag, two integer
 * counters and a group relation, with id and createTime from QAbstractEntity. All constructors
 * lead to the last one, which builds the group path only when the inits name it.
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
 * QEnablePassword is a Querydsl query type for EnablePassword
 */
public class QEnablePassword extends EntityPathBase<EnablePassword> {

    private static final long serialVersionUID = 1437208361L;

    /**
     * DIRECT2 makes the static enablePassword instance build group; other instances follow the
     * inits passed to them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEnablePassword enablePassword = new QEnablePassword("enablePassword");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    /**
     * boundToDevices and usedByDevices are Integer number paths, so queries can filter or sort on
     * them numerically.
     */
    public final NumberPath<Integer> boundToDevices = createNumber("boundToDevices", Integer.class);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath password = createString("password");

    public final BooleanPath secured = createBoolean("secured");

    public final NumberPath<Integer> usedByDevices = createNumber("usedByDevices", Integer.class);

    public QEnablePassword(String variable) {
        this(EnablePassword.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEnablePassword(Path<? extends EnablePassword> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEnablePassword(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEnablePassword(PathMetadata metadata, PathInits inits) {
        this(EnablePassword.class, metadata, inits);
    }

    public QEnablePassword(Class<? extends EnablePassword> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits omit group, this field is null and any query that reaches through it
        // fails with NullPointerException.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}
