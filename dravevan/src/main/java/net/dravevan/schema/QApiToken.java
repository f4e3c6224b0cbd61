/*
 * Supplies typed Querydsl paths for building queries over ApiToken. The shared apiToken instance
 * roots a query, and each field stands for one property, such as secret or token.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QApiToken is a Querydsl query type for ApiToken
 */
public class QApiToken extends EntityPathBase<ApiToken> {

    private static final long serialVersionUID = 101784106L;

    public static final QApiToken apiToken = new QApiToken("apiToken");

    /**
     * createTime and id below are the same path objects held here, not copies, so they resolve
     * against this token's root.
     */
    public final QAbstractEntity _super = new QAbstractEntity(this);

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath secret = createString("secret");

    public final StringPath token = createString("token");

    /**
     * ApiToken has no relation paths, so these constructors only fix the root or parent path and
     * take no init settings.
     */
    public QApiToken(String variable) {
        super(ApiToken.class, PathMetadataFactory.forVariable(variable));
    }

    public QApiToken(Path<? extends ApiToken> path) {
        super(path.getType(), path.getMetadata());
    }

    public QApiToken(PathMetadata metadata) {
        super(ApiToken.class, metadata);
    }

}
