package net.dravevan.common.utils;

import java.util.Collection;
import java.util.Objects;

import lombok.NonNull;

import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;

/**
 * Utility methods for turning collections and exceptions into readable values.
 * <p>
 * NO DB access.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Collects object list by property defined by propertyName.
     *
     * @param objects      Objects to transform.
     * @param propertyName Property name
     * @return a transformed collection
     */
    @SuppressWarnings("unchecked")
    public static Collection<?> collect(@NonNull Collection<?> objects, @NonNull String propertyName) {
        // Each element is mapped to the value of its bean property named propertyName, so every
        // element must expose a readable property of that name.
        return CollectionUtils.collect(objects, new BeanToPropertyValueTransformer(propertyName));
    }

    /**
     * Collects exception message and all messages down to the cause with message delimiter.
     *
     * @param throwable Throwable to process.
     * @return a String containing Throwable messages
     */
    public static String getExceptionMessageChain(final Throwable throwable) {

        // Goes between each pair of messages in the chain.
        final String delimiter = "; cause: ";

        StringBuilder sb = new StringBuilder();
        // check if not null
        if (Objects.nonNull(throwable)) {
            // check if no cause and no message
            if (Objects.isNull(throwable.getCause()) && throwable.getMessage() == null) {
                // append class name
                sb.append(throwable.getClass().getSimpleName());
                // return
                return sb.toString();
            }
            // append original message
            sb.append(throwable.getMessage());
            // walk the cause chain, stopping at a self-referencing cause
            for (Throwable cause = throwable.getCause(); cause != null && !Objects.equals(cause, cause.getCause()); cause = cause.getCause()) {
                sb.append(delimiter);
                String errMsg = cause.getMessage();
                // A cause with a null or empty message is shown by its simple class name. For
                // example, "failed" caused by a message-less IOException gives "failed; cause:
                // IOException".
                if (errMsg == null || errMsg.isEmpty()) {
                    errMsg = cause.getClass().getSimpleName();
                }
                sb.append(errMsg);
            }
        }
        // A null throwable gives an empty string.
        return sb.toString();
    }

}
