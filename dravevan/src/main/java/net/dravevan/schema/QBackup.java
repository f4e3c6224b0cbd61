/*
 * Query paths for stored device backups: the raw bytes, the backup type, the last valid time and
 * the owning device. id and createTime are taken from a QAbstractEntity bound to this same path.
 * device is the only entity-valued path, and the five-argument constructor builds it or leaves it
 * null according to the PathInits in force.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import software.pritanor.core_api.shared.BackupType;

/**
 * QBackup is a Querydsl query type for Backup
 */
public class QBackup extends EntityPathBase<Backup> {

    private static final long serialVersionUID = 149932915L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBackup backup = new QBackup("backup");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    /**
     * Array path over the byte[] content, with Byte as the element type.
     */
    public final ArrayPath<byte[], Byte> bytesBackup = createArray("bytesBackup", byte[].class);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final QDevice device;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final NumberPath<Long> lastValidTime = createNumber("lastValidTime", Long.class);

    public final EnumPath<BackupType> type = createEnum("type", BackupType.class);

    public QBackup(String variable) {
        this(Backup.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBackup(Path<? extends Backup> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBackup(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBackup(PathMetadata metadata, PathInits inits) {
        this(Backup.class, metadata, inits);
    }

    public QBackup(Class<? extends Backup> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("device") passes on the nested inits. Under the root backup instance, the
        // device's own entity paths one level further down are built too, and anything deeper is
        // null.
        this.device = inits.isInitialized("device") ? new QDevice(forProperty("device"), inits.get("device")) : null;
    }

}

