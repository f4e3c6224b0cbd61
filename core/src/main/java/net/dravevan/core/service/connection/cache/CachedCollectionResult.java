/*
 * Stores one command outcome; the private constructor is reached only through the two factories,
 * each setting one field and leaving the other null.
 */
package net.dravevan.core.service.connection.cache;

import java.io.IOException;

import lombok.Getter;

import net.dravevan.core.cli.interaction.CollectionResult;

/**
 * A cached command outcome: either its collected output or the error it gave.
 */
@Getter
public final class CachedCollectionResult {

    private final CollectionResult collectionResult;
    private final IOException collectionException;

    private CachedCollectionResult(CollectionResult collectionResult, IOException collectionException) {
        this.collectionResult = collectionResult;
        this.collectionException = collectionException;
    }

    public static CachedCollectionResult from(CollectionResult collectionResult) {
        return new CachedCollectionResult(collectionResult, null);
    }

    public static CachedCollectionResult from(IOException collectionException) {
        return new CachedCollectionResult(null, collectionException);
    }

    /**
     * False for a value made from a CollectionResult, so callers check it before choosing which
     * getter to read.
     */
    public boolean hasError() {
        return collectionException != null;
    }
}
