/*
 * Exposes PushHistoryJob entities to Querydsl. All of its paths are createTime, description, id,
 * name and result, read from a QHistoryJob built over this same path. The class has no nested
 * entity reference, so it keeps no PathInits. Its three constructors pass straight to the
 * two-argument EntityPathBase constructor.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPushHistoryJob is a Querydsl query type for PushHistoryJob
 */
public class QPushHistoryJob extends EntityPathBase<PushHistoryJob> {

    private static final long serialVersionUID = -1470302418L;

    public static final QPushHistoryJob pushHistoryJob = new QPushHistoryJob("pushHistoryJob");

    /**
     * Must stay above the inherited fields, whose initializers read it in declaration order.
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

    public QPushHistoryJob(String variable) {
        // The variable name becomes the alias; the static pushHistoryJob instance uses
        // "pushHistoryJob".
        super(PushHistoryJob.class, PathMetadataFactory.forVariable(variable));
    }

    public QPushHistoryJob(Path<? extends PushHistoryJob> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPushHistoryJob(PathMetadata metadata) {
        super(PushHistoryJob.class, metadata);
    }

}
