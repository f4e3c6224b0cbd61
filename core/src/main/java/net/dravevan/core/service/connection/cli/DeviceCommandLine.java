package net.dravevan.core.service.connection.cli;

import java.io.IOException;

import lombok.Getter;

import net.sf.expectit.Expect;
import net.sf.expectit.ExpectIOException;
import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.SimpleResult;
import net.dravevan.core.cli.login.results.CliLoginResult;
import net.dravevan.core.service.connection.ProxyType;
import net.dravevan.core.service.connection.cache.DeviceOutputCache;

/**
 * The command line of a device session. A failed expect throws an IOException.
 */
public class DeviceCommandLine {

    private final Expect expect;
    @Getter
    private final DeviceOutputCache cache;
    @Getter
    private final ProxyType proxyType;
    @Getter
    private final String commandSubmissionSequence;
    /**
     * Null before the login.
     */
    @Getter
    private final CliLoginResult loginResult;

    public DeviceCommandLine(Expect expect, DeviceOutputCache cache, ProxyType proxyType, String commandSubmissionSequence) {
        this.expect = expect;
        this.cache = cache;
        this.proxyType = proxyType;
        this.commandSubmissionSequence = commandSubmissionSequence;
        this.loginResult = null;
    }

    /**
     * The same session after a successful login.
     */
    public DeviceCommandLine(DeviceCommandLine previous, DeviceOutputCache cache, CliLoginResult loginResult) {
        this.expect = previous.expect;
        this.cache = cache;
        this.proxyType = previous.proxyType;
        this.commandSubmissionSequence = previous.commandSubmissionSequence;
        this.loginResult = loginResult;
    }

    public void send(String data) throws IOException {
        expect.send(data);
    }

    public void sendLine() throws IOException {
        expect.sendLine();
    }

    public void sendLine(String line) throws IOException {
        expect.sendLine(line);
    }

    public <R extends Result> R expect(Matcher<R> matcher) throws IOException {
        return expect.expect(matcher);
    }

    public <R extends Result> R expect(long timeoutMs, Matcher<R> matcher) throws IOException {
        return expect.expect(timeoutMs, matcher);
    }

    /**
     * Waits up to the timeout for input and leaves it unread.
     *
     * @return true when input arrived, false when the device stayed silent
     */
    public boolean waitForData(long timeoutMs) throws IOException {
        try {
            expect.expect(timeoutMs, (input, isEof) -> input.isEmpty()
                    ? SimpleResult.failure(input, false)
                    : SimpleResult.success(input, "", ""));
            return true;
        } catch (ExpectIOException e) {
            return false;
        }
    }

    public boolean isCachingEnabled() {
        return cache != null && cache.isEnabled();
    }

    /**
     * The data received during the login, null before it.
     */
    public String getLoginData() {
        return loginResult == null ? null : loginResult.getLoginData();
    }
}
