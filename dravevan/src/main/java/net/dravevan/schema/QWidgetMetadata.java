/*
 * Querydsl path model for WidgetMetadata entities, giving typed paths for id and createTime
 * (shared with the _super QAbstractEntity view), the three string properties and the account link.
 * All constructors end in the three-argument one, which builds the account sub-path only when
 * inits marks it initialized and leaves it null otherwise.
 */
package net.dravevan.schema;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QWidgetMetadata is a Querydsl query type for WidgetMetadata
 */
public class QWidgetMetadata extends EntityPathBase<WidgetMetadata<? extends Metadata>> {

    private static final long serialVersionUID = 765315652L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWidgetMetadata widgetMetadata = new QWidgetMetadata("widgetMetadata");

    public final QAbstractEntity _super = new QAbstractEntity(this);

    public final QSystemAccount account;

    //inherited
    public final NumberPath<Long> createTime = _super.createTime;

    //inherited
    public final NumberPath<Long> id = _super.id;

    /**
     * createString registers a path under the given property name, which has to match the entity
     * field for queries to resolve.
     */
    public final StringPath jsonValue = createString("jsonValue");

    public final StringPath widgetClassName = createString("widgetClassName");

    public final StringPath widgetName = createString("widgetName");

    /**
     * WidgetMetadata is generic, so its class literal is raw; the raw cast lets it pass as a Class
     * of WidgetMetadata<? extends Metadata>, and the annotation silences the resulting warnings.
     */
    @SuppressWarnings({"all", "rawtypes", "unchecked"})
    public QWidgetMetadata(String variable) {
        this((Class) WidgetMetadata.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings({"all", "rawtypes", "unchecked"})
    public QWidgetMetadata(Path<? extends WidgetMetadata> path) {
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWidgetMetadata(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    @SuppressWarnings({"all", "rawtypes", "unchecked"})
    public QWidgetMetadata(PathMetadata metadata, PathInits inits) {
        this((Class) WidgetMetadata.class, metadata, inits);
    }

    public QWidgetMetadata(Class<? extends WidgetMetadata<? extends Metadata>> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.account = inits.isInitialized("account") ? new QSystemAccount(forProperty("account"), inits.get("account")) : null;
    }

}

