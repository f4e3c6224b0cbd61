/*
 * Checks how LogUtils flattens an exception's cause chain into one message and reads a named bean
 * property from each element of a collection.
 */
package net.dravevan.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LogUtilsTest {

    @Test
    void chainsMessagesDownTheCauses() {
        Exception chain = new IllegalStateException("failed", new RuntimeException("io", new IOException()));
        // Messages are joined with "; cause: ", a missing message falls back to the simple class
        // name, and null gives an empty string.
        assertEquals("failed; cause: io; cause: IOException", LogUtils.getExceptionMessageChain(chain));
        assertEquals("IOException", LogUtils.getExceptionMessageChain(new IOException()));
        assertEquals("", LogUtils.getExceptionMessageChain(null));
    }

    @Test
    void collectsBeanProperty() {
        List<Exception> errors = Arrays.asList(new Exception("a"), new Exception("b"));
        // Values come back in list order.
        assertEquals(Arrays.asList("a", "b"), List.copyOf(LogUtils.collect(errors, "message")));
    }
}
