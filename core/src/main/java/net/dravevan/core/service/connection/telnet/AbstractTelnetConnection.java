/*
 * Implements the Telnet side of a CLI connection on top of the Apache Commons Net TelnetClient.
 * connectAndAuthenticate rejects an instance that already has a deviceCli. It then calls the
 * subclass's connect() to open the session and build deviceCli, turns away non-password
 * credentials, and otherwise passes on to authenticate. Subclasses must assign telnetClient before
 * calling connectTelnet. That method sets the timeout, optionally registers terminal negotiation,
 * notifies the connection manager and opens the socket. checkLoginPrompt waits for a known login
 * or continuation prompt, and disconnectProtocol closes the client and clears the shared field.
 */
package net.dravevan.core.service.connection.telnet;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.DeviceOutputCollector;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;

import org.apache.commons.net.telnet.InvalidTelnetOptionException;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetOptionHandler;
import org.apache.commons.net.telnet.TerminalTypeOptionHandler;
import org.apache.commons.net.telnet.WindowSizeOptionHandler;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;
import software.pritanor.core_api.shared.AuthMethod;
import software.pritanor.core_api.shared.ConnectorType;

/**
 * Abstract base for Telnet connections, can be used and implemented by multiple types of Telnet
 * based connections (telnet, Netxms proxied telnet ...)
 *
 */
abstract class AbstractTelnetConnection extends CliConnection {

    /**
     * Shared with subclasses, which assign a new client before connectTelnet and read its streams
     * afterwards; null means no open session, and disconnectProtocol sets it back to null.
     */
    protected TelnetClient telnetClient;

    public AbstractTelnetConnection(CliConnectionManager connectionManager,
                                    CliProperties cliProperties,
                                    String address,
                                    int port,
                                    DeviceOutputCollector deviceOutputCollector,
                                    CliCachingPolicy cachingPolicy,
                                    ExecutorService executorService) {
        super(connectionManager, cliProperties, address, port, deviceOutputCollector, cachingPolicy, executorService);
    }

    @Override
    public ConnectorType getType() {
        return ConnectorType.TELNET;
    }

    @Override
    public ConnectAndAuthenticateResult connectAndAuthenticate(final Credential dc) throws InterruptedException {

        // A non-null deviceCli means an earlier connect already built the CLI; the old session is
        // torn down before the exception so it is not left open.
        if (deviceCli != null) {
            disconnect();
            throw new IllegalStateException("This connection was already connected");
        }

        // connect() returns null on success; any non-null error is reported as is, without trying
        // the credential.
        final ConnectionError connectError = connect();
        if (connectError != null) {
            return ConnectAndAuthenticateResult.builder()
                    .connectionError(connectError)
                    .build();
        } else if (dc.getAuthMethod() != AuthMethod.PASSWORD) {
            // The auth method is checked only after the session is open, so a non-password
            // credential still opens a connection, which is closed again before
            // CREDENTIAL_FORMAT_INVALID_ERROR is returned.
            log.warn("Not using '{}' based credentials for '{}':'{}' - not supported by Telnet", dc.getAuthMethod(), address, port);
            disconnect();
            return ConnectAndAuthenticateResult.builder()
                    .authenticationError(AuthenticationError.CREDENTIAL_FORMAT_INVALID_ERROR)
                    .build();
        }

        return authenticate(dc);
    }

    /**
     * Connects the Telnet session and builds the underlying 'deviceCli'
     *
     * @return the connection error, or null on success
     */
    protected abstract ConnectionError connect() throws InterruptedException;

    @Override
    public String getServerIdentificationString() {
        // Always null for Telnet connections; callers must accept a missing identification string.
        return null;
    }

    @Override
    protected String getCommandSubmissionSequence() {
        return CliConstants.TELNET_COMMAND_SUBMISSION_SEQUENCE;
    }

    @Override
    protected void disconnectProtocol() {

        if (telnetClient != null) {

            // Labels the session output with "disconnect" before the client is closed, so the
            // marker comes ahead of the teardown.
            decorateSessionDataOutput("disconnect");

            log.trace("Closing telnet session");

            // An IOException on close is swallowed, and the finally block still nulls the field,
            // so a second call to disconnectProtocol skips the whole block.
            try {
                telnetClient.disconnect();
            } catch (IOException e) {
                return;
            } finally {
                telnetClient = null;
            }
        }
    }

    /**
     * Returns once the tail of the device output matches any one of the listed prompts: username,
     * password, the continue variants, accept statements, password change or license display. If
     * none matches, the expect call throws an IOException, which subclasses catch as
     * ExpectIOException.
     */
    protected void checkLoginPrompt(final DeviceCommandLine cli) throws IOException {
        cli.expect(Matchers.anyOf(
                new TailingRegexp(CliConstants.USERNAME_PROMPT_REGEX),
                new TailingRegexp(CliConstants.PASSWORD_PROMPT_REGEX),
                new TailingRegexp(CliConstants.ANY_KEY_CONTINUE_REGEX),
                new TailingRegexp(CliConstants.ENTER_CONTINUE_REGEX),
                new TailingRegexp(CliConstants.CHAR_CONTINUE_REGEX),
                new TailingRegexp(CliConstants.CTRL_PLUS_CHAR_CONTINUE_REGEX),
                new TailingRegexp(CliConstants.ACCEPT_SIMPLE_STATEMENT_REGEX),
                new TailingRegexp(CliConstants.ACCEPT_COMPLEX_STATEMENT_REGEX),
                new TailingRegexp(CliConstants.PASSWORD_CHANGE_REGEX),
                new TailingRegexp(CliConstants.LICENSE_DISPLAY_REGEX)
        ));
    }

    /**
     * Requires telnetClient to be assigned already. The timeout is applied before connect.
     * Subclasses pass false for availability probes and true for real sessions. The option
     * handlers offer and accept the local terminal type and window size, but do not request them
     * from the remote side. They are registered before connect so the negotiation happens when the
     * session opens.
     */
    protected void connectTelnet(final boolean configureTerminal) throws InterruptedException, IOException, TelnetConfigurationException {

        final int connectTimeout = cliProperties.getConnectTimeout();
        telnetClient.setConnectTimeout(connectTimeout);

        if (configureTerminal) {
            try {
                final TelnetOptionHandler terminalType = new TerminalTypeOptionHandler(cliProperties.getCliTerminalType(), true, false, true, false);
                final TelnetOptionHandler terminalSize = new WindowSizeOptionHandler(cliProperties.getCliTerminalWidth(), cliProperties.getCliTerminalHeight(),
                        true, false, true, false);

                telnetClient.addOptionHandler(terminalType);
                telnetClient.addOptionHandler(terminalSize);
            } catch (InvalidTelnetOptionException | IOException e) {
                throw new TelnetConfigurationException("Invalid Telnet configuration", e);
            }
        }

        // The manager is notified before the socket connect, so attempts that then fail are
        // counted too.
        connectionManager.onConnect();

        decorateSessionDataOutput("connect");

        log.trace("Connecting Telnet to '{}':'{}', connectTimeout '{}'", address, port, connectTimeout);
        // A refused connection, a timeout or an unknown host raises an IOException, which
        // propagates to the caller's error mapping.
        telnetClient.connect(address, port);
    }

    /**
     * Checked exception that marks a failure in local option setup, as distinct from I/O errors on
     * the connection.
     */
    static class TelnetConfigurationException extends Exception {

        public TelnetConfigurationException(String message, Throwable cause) {
            super(message, cause);
        }

    }
}
