/*
 * Query paths for groups: id and createTime from an embedded QAbstractEntity bound to this path,
 * plus the licenseKey string path. It has no entity-valued properties, so it keeps no PathInits,
 * and every constructor builds all fields.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QGroup is a Querydsl query type for Group
 */
public class QGroup extends EntityPathBase<Group> {

    private static final long serialVersionUID = -1098406226L;

    /**
     * The root instance's variable is group1, so expressions built from it use that alias rather
     * than group.
     */
    public static final QGroup group = new QGroup("group1");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath licenseKey = createString("licenseKey");

    public QGroup(String variable) {
        super(Group.class, PathMetadataFactory.forVariable(variable));
    }

    public QGroup(Path<? extends Group> path) {
        super(path.getType(), path.getMetadata());
    }

    public QGroup(PathMetadata metadata) {
        super(Group.class, metadata);
    }

}

