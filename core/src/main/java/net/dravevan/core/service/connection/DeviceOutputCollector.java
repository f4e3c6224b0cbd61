package net.dravevan.core.service.connection;

import java.io.Flushable;

/**
 * The transcript of CLI sessions: everything the device sent, with markers of the session
 * events. Several connections may share one instance.
 */
public final class DeviceOutputCollector implements Appendable, Flushable {

    private final StringBuilder output = new StringBuilder();

    private DeviceOutputCollector() {
    }

    public static DeviceOutputCollector newInstance() {
        return new DeviceOutputCollector();
    }

    @Override
    public synchronized DeviceOutputCollector append(CharSequence csq) {
        output.append(csq);
        return this;
    }

    @Override
    public synchronized DeviceOutputCollector append(CharSequence csq, int start, int end) {
        output.append(csq, start, end);
        return this;
    }

    @Override
    public synchronized DeviceOutputCollector append(char c) {
        output.append(c);
        return this;
    }

    public synchronized DeviceOutputCollector append(Object value) {
        output.append(value);
        return this;
    }

    @Override
    public void flush() {
        // the transcript is kept in memory, nothing to flush
    }

    public synchronized String getOutput() {
        return output.toString();
    }
}
