/*
 * Describes the SystemAccount entity as typed Querydsl paths, so queries can filter and sort on
 * account columns with type checks. Each public field is a path rooted in this object's metadata.
 * createTime and id are taken from the shared QAbstractEntity rather than created again. All
 * constructors funnel into the last one, which passes type, metadata and init set to
 * EntityPathBase and then decides whether the group path exists. A new instance with another
 * variable name lets one query refer to the entity twice.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSystemAccount is a Querydsl query type for SystemAccount
 */
public class QSystemAccount extends EntityPathBase<SystemAccount> {

    private static final long serialVersionUID = -1369127501L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path with the variable name systemAccount; queries that use it refer to the
     * entity under that alias.
     */
    public static final QSystemAccount systemAccount = new QSystemAccount("systemAccount");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final EnumPath<AuthenticationType> authType = createEnum("authType", AuthenticationType.class);

    public final NumberPath<Long> createTime = _super.createTime;

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final NumberPath<Integer> ownDevices = createNumber("ownDevices", Integer.class);

    public final StringPath password = createString("password");

    public final StringPath passwordLength = createString("passwordLength");

    public final EnumPath<Role> role = createEnum("role", Role.class);

    /**
     * The tags and widgetMetadata collection paths are built as soon as the object is created,
     * with QSystemAccountToTag and QWidgetMetadata as their element query types.
     */
    public final SetPath<SystemAccountToTag, QSystemAccountToTag> tags = this.<SystemAccountToTag, QSystemAccountToTag>createSet("tags", SystemAccountToTag.class, QSystemAccountToTag.class, PathInits.DIRECT2);

    public final StringPath theme = createString("theme");

    public final StringPath username = createString("username");

    public final SetPath<WidgetMetadata<?>, QWidgetMetadata> widgetMetadata = this.<WidgetMetadata<?>, QWidgetMetadata>createSet("widgetMetadata", WidgetMetadata.class, QWidgetMetadata.class, PathInits.DIRECT2);

    public QSystemAccount(String variable) {
        this(SystemAccount.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSystemAccount(Path<? extends SystemAccount> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSystemAccount(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSystemAccount(PathMetadata metadata, PathInits inits) {
        this(SystemAccount.class, metadata, inits);
    }

    public QSystemAccount(Class<? extends SystemAccount> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the init set does not list group, this field stays null, so callers must not
        // navigate through group on a path built with such inits.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}
