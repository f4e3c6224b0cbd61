/*
 * Gives ScanHistoryJob entities Querydsl paths, all taken from a QHistoryJob built over this same
 * path: createTime, description, id, name and result. With no nested entity reference, no
 * PathInits are kept. The three constructors go straight to the two-argument EntityPathBase
 * constructor.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QScanHistoryJob is a Querydsl query type for ScanHistoryJob
 */
public class QScanHistoryJob extends EntityPathBase<ScanHistoryJob> {

    private static final long serialVersionUID = 2073980625L;

    public static final QScanHistoryJob scanHistoryJob = new QScanHistoryJob("scanHistoryJob");

    /**
     * Must stay declared above createTime and the other inherited fields, which read it as they
     * are initialized.
     */
    public final QHistoryJob _super = new QHistoryJob(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    //inherited
    public final StringPath description = _super.description;

    //inherited
    public final NumberPath<Long> id = _super.id;

    //inherited
    public final StringPath name = _super.name;

    //inherited
    public final StringPath result = _super.result;

    public QScanHistoryJob(String variable) {
        // The variable name becomes the query alias; the static scanHistoryJob instance uses
        // "scanHistoryJob".
        super(ScanHistoryJob.class, PathMetadataFactory.forVariable(variable));
    }

    public QScanHistoryJob(Path<? extends ScanHistoryJob> path) {
        super(path.getType(), path.getMetadata());
    }

    public QScanHistoryJob(PathMetadata metadata) {
        super(ScanHistoryJob.class, metadata);
    }

}
