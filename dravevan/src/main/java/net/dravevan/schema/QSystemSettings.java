/*
 * Exposes each SystemSettings column as a typed Querydsl path: a run of BooleanPath flags, two
 * enum paths, and createTime and id reused from the shared QAbstractEntity. Construction runs
 * through one final constructor. It hands type, metadata and init set to EntityPathBase and builds
 * the group path only when the init set marks it. The static systemSettings instance serves as the
 * default root. Extra instances with other variable names let one query refer to the table more
 * than once.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QSystemSettings is a Querydsl query type for SystemSettings
 */
public class QSystemSettings extends EntityPathBase<SystemSettings> {

    private static final long serialVersionUID = -216469155L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSystemSettings systemSettings = new QSystemSettings("systemSettings");

    /**
     * Holds the base-entity paths; createTime and id below point at its fields, so both names
     * resolve to the same expression objects.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final BooleanPath backupAllOnStart = createBoolean("backupAllOnStart");

    public final BooleanPath backupWhenAdded = createBoolean("backupWhenAdded");

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final BooleanPath deviceCredentialsSecured = createBoolean("deviceCredentialsSecured");

    public final BooleanPath discoverOnAddressChange = createBoolean("discoverOnAddressChange");

    public final BooleanPath discoverUnDiscoveredOnStart = createBoolean("discoverUnDiscoveredOnStart");

    public final BooleanPath discoverUnDiscoveredWhenConnectorChange = createBoolean("discoverUnDiscoveredWhenConnectorChange");

    public final BooleanPath discoverUnDiscoveredWhenCredentialsAdded = createBoolean("discoverUnDiscoveredWhenCredentialsAdded");

    public final BooleanPath discoverWhenAdded = createBoolean("discoverWhenAdded");

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    /**
     * The enum paths compare against ImportedDeviceDescriptionUpdatePolicy and
     * BackupStrippingPolicy constants, which keeps the query typed.
     */
    public final EnumPath<ImportedDeviceDescriptionUpdatePolicy> importedDeviceDescriptionUpdatePolicy = createEnum("importedDeviceDescriptionUpdatePolicy", ImportedDeviceDescriptionUpdatePolicy.class);

    public final BooleanPath preferIpv6 = createBoolean("preferIpv6");

    public final BooleanPath reDiscoverAffectedWhenConnectorChange = createBoolean("reDiscoverAffectedWhenConnectorChange");

    public final BooleanPath reDiscoverAffectedWhenCredentialsRemoved = createBoolean("reDiscoverAffectedWhenCredentialsRemoved");

    public final EnumPath<BackupStrippingPolicy> stripSensitiveDataPolicy = createEnum("stripSensitiveDataPolicy", BackupStrippingPolicy.class);

    public QSystemSettings(String variable) {
        this(SystemSettings.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSystemSettings(Path<? extends SystemSettings> path) {
        // Reuses the given path's runtime type and metadata, and derives the init set for that
        // position from INITS through PathInits.getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSystemSettings(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSystemSettings(PathMetadata metadata, PathInits inits) {
        this(SystemSettings.class, metadata, inits);
    }

    public QSystemSettings(Class<? extends SystemSettings> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // group is null unless the init set marks it as initialized, so check how a path was built
        // before navigating into group.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}
