/*
 * Base class for a CLI session to one device address and port. Subclasses supply the transport:
 * service check, connect, protocol teardown, proxy type and the command submission sequence. A
 * subclass builds the expect session with buildDeviceCli and then calls authenticate, which reads
 * deviceCli, so that order is required. On a successful login, authenticate swaps in a
 * DeviceCommandLine that carries the login result. Device input is stripped of VT100 and
 * non-printable characters and echoed into the output collector when one is present. disconnect
 * closes the expect session and the protocol, then stamps the shared CliConnectionManager so the
 * next connection can honour the inter-connection delay.
 */
package net.dravevan.core.service.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.NonNull;

import net.sf.expectit.Expect;
import net.sf.expectit.ExpectBuilder;
import net.dravevan.core.cli.interaction.util.ExpectFilters;
import net.dravevan.core.cli.login.CliLoginStateMachine;
import net.dravevan.core.cli.login.results.CliLoginResult;
import net.dravevan.core.cli.login.states.States;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.cache.DeviceOutputCache;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.shared.ConnectorType;

public abstract class CliConnection {

    protected final Logger log = LoggerFactory.getLogger(getClass());

    protected final CliProperties cliProperties;
    @NonNull
    protected final CliConnectionManager connectionManager;
    @NonNull
    private final ExecutorService executorService;

    @NonNull
    protected final String address;
    protected final int port;

    /**
     * Optional. When null, no session transcript is kept and getSessionData returns null.
     */
    private final DeviceOutputCollector sessionDataBuffer;
    /**
     * Cache for this address and port under the given policy. It is handed to every
     * DeviceCommandLine this connection builds, so the command lines before and after login share
     * it.
     */
    private final DeviceOutputCache sessionCache;

    /**
     * Null until buildDeviceCli runs and again after disconnect. It is replaced by a login-aware
     * command line after a successful authenticate.
     */
    protected DeviceCommandLine deviceCli;
    private Expect expect;

    public CliConnection(CliConnectionManager connectionManager, CliProperties cliProperties,
                         String address, int port, DeviceOutputCollector deviceOutputCollector,
                         CliCachingPolicy cachingPolicy, ExecutorService executorService) {
        this.connectionManager = connectionManager;
        this.cliProperties = cliProperties;
        this.address = address;
        this.port = port;
        sessionDataBuffer = deviceOutputCollector;
        sessionCache = new DeviceOutputCache(cachingPolicy, address, port);
        this.executorService = executorService;
    }

    public final String getSessionData() {
        if (null == sessionDataBuffer) {
            return null;
        }
        return sessionDataBuffer.getOutput();
    }

    public final void disconnect() {
        // Repeated calls skip this block once both fields are null; protocol teardown and the
        // timestamp still run each time.
        if (null != deviceCli || null != expect) {
            log.trace("Closing device CLI session");
            this.deviceCli = null;
            try {
                // A close failure is ignored, so protocol teardown and the disconnect timestamp
                // still happen.
                expect.close();
            } catch (IOException ignored) {
                // ignored
            } finally {
                this.expect = null;
            }
        }
        disconnectProtocol();

        // Stamped on every disconnect, including those after failed logins, so the manager's delay
        // always counts from the latest teardown.
        connectionManager.setDisconnectTimestamp();
    }

    abstract public ConnectorType getType();

    abstract public ServiceAvailabilityResult isServiceAvailable() throws InterruptedException;

    abstract public ConnectAndAuthenticateResult connectAndAuthenticate(Credential credential) throws InterruptedException;

    public abstract ProxyType getProxyType();

    public abstract String getServerIdentificationString();

    protected abstract String getCommandSubmissionSequence();

    protected abstract void disconnectProtocol();

    /**
     * Writes a marker of the form <<type data>> into the transcript, using the string form of
     * getType(). It does nothing when no collector is present.
     */
    protected final void decorateSessionDataOutput(String data) {
        if (null != sessionDataBuffer) {
            sessionDataBuffer
                    .append("<<")
                    .append(getType())
                    .append(" ").append(data)
                    .append(">>");
        }
    }

    /**
     * The timeout is in milliseconds. withExceptionOnFailure makes an unmatched expect throw
     * instead of returning a failed result. The command submission sequence also serves as the
     * line separator for lines sent to the device.
     */
    protected final void buildDeviceCli(int expectTimeout, OutputStream output, InputStream... inputs) throws IOException {
        ExpectBuilder expectBuilder = new ExpectBuilder()
                .withOutput(output)
                .withInputs(inputs)
                .withInputFilters(ExpectFilters.removeVt100Sequences(), ExpectFilters.removeNonPrintable())
                .withTimeout(expectTimeout, TimeUnit.MILLISECONDS)
                .withExceptionOnFailure()
                .withLineSeparator(getCommandSubmissionSequence())
                .withExecutor(executorService);

        // The collector takes precedence over stdout echo; with neither, device input is not
        // echoed anywhere.
        if (null != sessionDataBuffer) {
            expectBuilder.withEchoInput(sessionDataBuffer).withAutoFlushEcho(true);
        } else if (cliProperties.isEchoOutputToStdout()) {
            expectBuilder.withEchoInput(System.out).withAutoFlushEcho(true);
        }

        expect = expectBuilder.build();

        deviceCli = new DeviceCommandLine(expect, sessionCache, getProxyType(), getCommandSubmissionSequence());
    }


    /**
     * The login state machine drives the current deviceCli, so buildDeviceCli must have run first.
     * An IOException during login disconnects and returns CONNECTION_ERROR with no login result.
     */
    protected final ConnectAndAuthenticateResult authenticate(Credential credential) throws InterruptedException {
        final CliLoginStateMachine cliLoginStateMachine = new CliLoginStateMachine(
                deviceCli, address, port, credential.getUsername(), credential.getPassword(), cliProperties);

        CliLoginResult authenticateResult;
        try {
            authenticateResult = cliLoginStateMachine.login();
        } catch (IOException e) {
            // disconnect and return with just authentication error
            disconnect();
            return ConnectAndAuthenticateResult.builder()
                    .authenticationError(AuthenticationError.CONNECTION_ERROR)
                    .build();
        }

        // Any unsuccessful login disconnects before the result is mapped, so a failed authenticate
        // always leaves the connection closed.
        if (!authenticateResult.isLoginSuccessful()) {
            disconnect();
        } else {
            // login was successful, rebuild the device CLI with the login result
            deviceCli = new DeviceCommandLine(deviceCli, sessionCache, authenticateResult);
        }
        return getResult(authenticateResult);
    }

    /**
     * Successful logins, rejected credentials and password prompts without a password keep the
     * login result for the caller. Timeouts and other end states return only an
     * AuthenticationError.
     */
    private ConnectAndAuthenticateResult getResult(CliLoginResult authResult) {

        if (authResult.isLoginSuccessful()) {
            return ConnectAndAuthenticateResult.builder()
                    .loginResult(authResult)
                    .build();
        } else {

            final States lastLoginState = authResult.getLastLoginState();
            final String loginData = authResult.getLoginData();
            final int loginTimeout = cliProperties.getExpectTimeout();

            if (lastLoginState == States.AUTH_FAILED) {
                return ConnectAndAuthenticateResult.builder()
                        .loginResult(authResult)
                        .build();
            } else if (lastLoginState == States.NO_DATA_RECEIVED || lastLoginState == States.UNKNOWN_DATA_RECEIVED) {
                log.warn("No recognizable data received from '{}:{}' during login, timeout: '{}' ms", address, port, loginTimeout);
                log.debug("Length of data in device '{}:{}' login buffer - '{}'", address, port, loginData.length());
                final int BUFFER_OUTPUT_LIMIT = 50;
                // Only the tail of the buffer is traced. For example, a 120-character buffer logs
                // its last 50 characters, indexes 70 to 119.
                if (loginData.length() > BUFFER_OUTPUT_LIMIT) {
                    log.trace("Device login buffer contents (last '{}' characters) - '{}'", BUFFER_OUTPUT_LIMIT, loginData.substring(loginData.length() - BUFFER_OUTPUT_LIMIT));
                } else {
                    log.trace("Device login buffer contents - '{}'", loginData);
                }
                return ConnectAndAuthenticateResult.builder()
                        .authenticationError(AuthenticationError.LOGIN_TIMED_OUT)
                        .build();
            } else if (lastLoginState == States.PASSWORD_REQUIRED) {
                log.info("CLI login to '{}:{}' failed, device requests password, but credentials don't contain a password (likely SSH-key based)", address, port);
                return ConnectAndAuthenticateResult.builder()
                        .loginResult(authResult)
                        .build();
            } else {
                // limit reached for the last login state
                log.info("CLI login to '{}:{}' failed, limit for '{}' reached", address, port, lastLoginState);
                // Every other end state is treated as a login state that reached its repeat limit.
                return ConnectAndAuthenticateResult.builder()
                        .authenticationError(AuthenticationError.LOGIN_SEQUENCE_ERROR)
                        .build();
            }
        }
    }

    public CliProperties getCliProperties() {
        return cliProperties;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    /**
     * Always use {@link DeviceCommandLine} provided by this method.
     *
     * @return device CLI
     */
    public DeviceCommandLine getDeviceCli() {
        return deviceCli;
    }
}
