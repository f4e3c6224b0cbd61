/*
 * Gives Querydsl typed paths for NotificationConfig entities, which hold an Integer diff context
 * size and a series of boolean switches. These cover which events produce notifications and
 * whether the fully qualified name appears in their title or text. createTime, group and id come
 * from a QAbstractConfig path built in the three-argument constructor with the same type, metadata
 * and inits. The class has no nested reference of its own to build, so the inits matter only to
 * that parent path.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QNotificationConfig is a Querydsl query type for NotificationConfig
 */
public class QNotificationConfig extends EntityPathBase<NotificationConfig> {

    private static final long serialVersionUID = 440102008L;

    /**
     * Kept even without a nested path here, because the inherited group path is built from
     * whatever inits reach the parent.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QNotificationConfig notificationConfig = new QNotificationConfig("notificationConfig");

    public final QAbstractConfig _super;

    //inherited
    public final NumberPath<Long> createTime;

    /**
     * A number path, so queries can compare it with operators such as goe or between.
     */
    public final NumberPath<Integer> diffContextSize = createNumber("diffContextSize", Integer.class);

    /**
     * fqdnInNotificationText and fqdnInNotificationTitle are separate flags, so title and text can
     * differ for one configuration.
     */
    public final BooleanPath fqdnInNotificationText = createBoolean("fqdnInNotificationText");

    public final BooleanPath fqdnInNotificationTitle = createBoolean("fqdnInNotificationTitle");

    //inherited
    public final QGroup group;

    //inherited
    public final NumberPath<Long> id;

    /**
     * Each notifyOn flag is its own boolean column path; combine several with and, for example
     * notificationConfig.notifyOnFailedBackups.isTrue().and(notificationConfig.notifyOnFailedImport.isTrue()).
     */
    public final BooleanPath notifyOnChangedBackups = createBoolean("notifyOnChangedBackups");

    public final BooleanPath notifyOnFailedBackups = createBoolean("notifyOnFailedBackups");

    public final BooleanPath notifyOnFailedDiscoveries = createBoolean("notifyOnFailedDiscoveries");

    public final BooleanPath notifyOnFailedImport = createBoolean("notifyOnFailedImport");

    public final BooleanPath notifyOnFailedUserLogin = createBoolean("notifyOnFailedUserLogin");

    public final BooleanPath notifyOnPushHistoryJobCreated = createBoolean("notifyOnPushHistoryJobCreated");

    public final BooleanPath notifyOnScanHistoryJobCreated = createBoolean("notifyOnScanHistoryJobCreated");

    public final BooleanPath notifyOnSuccessfulBackups = createBoolean("notifyOnSuccessfulBackups");

    public final BooleanPath notifyOnSuccessfulDiscoveries = createBoolean("notifyOnSuccessfulDiscoveries");

    public final BooleanPath notifyOnSuccessfulImport = createBoolean("notifyOnSuccessfulImport");

    public final BooleanPath notifyOnSuccessfulUserLogin = createBoolean("notifyOnSuccessfulUserLogin");

    public final BooleanPath notifyOnUserLogout = createBoolean("notifyOnUserLogout");

    /**
     * Independent of notifyOnChangedBackups at the path level; any link between the two lives
     * outside this query type.
     */
    public final BooleanPath notifyWithConfigurationDiff = createBoolean("notifyWithConfigurationDiff");

    public QNotificationConfig(String variable) {
        this(NotificationConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNotificationConfig(Path<? extends NotificationConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNotificationConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNotificationConfig(PathMetadata metadata, PathInits inits) {
        this(NotificationConfig.class, metadata, inits);
    }

    public QNotificationConfig(Class<? extends NotificationConfig> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The parent path shares this path's metadata, so group and id refer to the same query
        // variable; the copies after it depend on it being assigned first.
        this._super = new QAbstractConfig(type, metadata, inits);
        this.createTime = _super.createTime;
        this.group = _super.group;
        this.id = _super.id;
    }

}
