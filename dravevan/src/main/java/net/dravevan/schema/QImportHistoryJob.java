/*
 * Supplies typed Querydsl paths for ImportHistoryJob: three Integer counters, a failure message,
 * an info text, the importerType and jobType enums and a group relation. id and createTime come
 * from QAbstractEntity. Constructors chain into the last one, which creates the group path only
 * when the PathInits name it.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QImportHistoryJob is a Querydsl query type for ImportHistoryJob
 */
public class QImportHistoryJob extends EntityPathBase<ImportHistoryJob> {

    private static final long serialVersionUID = 659159865L;

    /**
     * DIRECT2 makes the static importHistoryJob instance build group; other instances depend on
     * the inits passed to them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QImportHistoryJob importHistoryJob = new QImportHistoryJob("importHistoryJob");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    /**
     * duplicated, failed and succeed are separate Integer paths, so a query can filter or sum each
     * counter on its own.
     */
    public final NumberPath<Integer> duplicated = createNumber("duplicated", Integer.class);

    public final StringPath failCauseMessage = createString("failCauseMessage");

    public final NumberPath<Integer> failed = createNumber("failed", Integer.class);

    public final QGroup group;

    //inherited
    public final NumberPath<Long> id = _super.id;

    /**
     * Comparisons on this path use ImporterType constants.
     */
    public final EnumPath<ImporterType> importerType = createEnum("importerType", ImporterType.class);

    public final StringPath info = createString("info");

    public final EnumPath<JobType> jobType = createEnum("jobType", JobType.class);

    public final NumberPath<Integer> succeed = createNumber("succeed", Integer.class);

    public QImportHistoryJob(String variable) {
        this(ImportHistoryJob.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QImportHistoryJob(Path<? extends ImportHistoryJob> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QImportHistoryJob(PathMetadata metadata) {
        // PathInits.getFor derives the settings from the metadata, so the same class can serve as
        // a root or a nested path.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QImportHistoryJob(PathMetadata metadata, PathInits inits) {
        this(ImportHistoryJob.class, metadata, inits);
    }

    public QImportHistoryJob(Class<? extends ImportHistoryJob> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // group is built without sub-inits; when the inits do not name it, the field stays null.
        this.group = inits.isInitialized("group") ? new QGroup(forProperty("group")) : null;
    }

}
