/*
 * Supplies typed Querydsl paths for HistoryJob's name, description and result text, plus id and
 * createTime from QAbstractEntity. There are no relations, so each constructor passes straight to
 * EntityPathBase.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QHistoryJob is a Querydsl query type for HistoryJob
 */
public class QHistoryJob extends EntityPathBase<HistoryJob> {

    private static final long serialVersionUID = 307540468L;

    public static final QHistoryJob historyJob = new QHistoryJob("historyJob");

    /**
     * createTime and id below are the very path objects held by this base-entity path.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    public final StringPath description = createString("description");

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath name = createString("name");

    public final StringPath result = createString("result");

    /**
     * No PathInits are used because there are no relation fields to build.
     */
    public QHistoryJob(String variable) {
        super(HistoryJob.class, PathMetadataFactory.forVariable(variable));
    }

    public QHistoryJob(Path<? extends HistoryJob> path) {
        super(path.getType(), path.getMetadata());
    }

    public QHistoryJob(PathMetadata metadata) {
        super(HistoryJob.class, metadata);
    }

}
