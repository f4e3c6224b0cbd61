package net.dravevan.core.service.connection.ssh;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.login.results.CliLoginResult;
import net.dravevan.core.cli.login.states.States;
import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.DeviceOutputCollector;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;
import software.pritanor.core_api.shared.AuthMethod;
import software.pritanor.core_api.shared.ConnectorType;

/**
 * Superclass containing methods that are common to both direct SSH connections and those tunneled through a NetXMS Tcp
 * proxy.
 */
abstract class AbstractSshConnection extends CliConnection {

    /**
     * Matches a line beginning with "SSH-", the identification line an SSH server sends first.
     * Multiline mode lets it match at any line start, not only at the start of the stream.
     */
    protected static final Matcher<Result> SSH_VERSION_MATCHER = Matchers.regexp("(?m)^SSH-.+");
    /**
     * Sent to the server as this client's identification string. It has to keep the "SSH-2.0-"
     * prefix that the SSH transport protocol requires.
     */
    private static final String SSH_VERSION = "SSH-2.0-DRAVEVAN";

    /**
     * Both stay null whenever no session is open. disconnectProtocol nulls them again, so a null
     * check always tells whether there is anything to close.
     */
    protected Session sshSession;
    protected ChannelShell shell;

    protected AbstractSshConnection(final CliConnectionManager connectionManager,
                                    final CliProperties cliProperties,
                                    final String address,
                                    final int port,
                                    final DeviceOutputCollector deviceOutputCollector,
                                    final CliCachingPolicy cachingPolicy,
                                    final ExecutorService executorService) {
        super(connectionManager, cliProperties, address, port, deviceOutputCollector, cachingPolicy, executorService);
    }

    @Override
    public ConnectorType getType() {
        return ConnectorType.SSH;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ConnectAndAuthenticateResult connectAndAuthenticate(final Credential dc) throws InterruptedException {
        // A non-null deviceCli means an earlier attempt already built the CLI. Each instance
        // connects only once, so the connection is torn down before the exception leaves it
        // half-open.
        if (deviceCli != null) {
            this.disconnect();
            throw new IllegalStateException("This connection was already connected");
        }

        final ConnectAndAuthenticateResult result = this.connect(dc);

        // Authenticate separately only when connect succeeded without an authentication error and
        // produced no login result. An SSH-level auth failure arrives as a login result and is
        // returned as is.
        if (result.connectionSuccessful() && result.getAuthenticationError() == null) {
            if (result.getLoginResult() != null) {
                return result;
            } else {
                return this.authenticate(dc);
            }
        }
        return result;
    }

    /**
     * Get the server identification string retrieved from a connected SSH session.
     *
     * @return server identification string as returned by the device, not null
     * @throws IllegalStateException in case the SSH session was not yet connected so the identification string is not
     *                               possible to get
     */
    @Override
    public String getServerIdentificationString() {
        if (sshSession != null) {
            return sshSession.getServerVersion();
        } else {
            throw new IllegalStateException("SSH session not connected");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCommandSubmissionSequence() {
        // A bare carriage return submits a command on the pty-backed shell channel.
        return CliConstants.SSH_COMMAND_SUBMISSION_SEQUENCE;
    }

    /**
     * Connect method that MUST be implemented by the subclasses. It is the one and only method that must attempt to
     * connect to the SshConnection. After that is done, the {@link AbstractSshConnection#connectSsh(JSch, Credential)}
     * method must be called with the same {@link JSch} instance.
     *
     * @param dc Credential to use upon authenticating
     * @return {@link ConnectAndAuthenticateResult}
     * @throws InterruptedException in case the underlying thread is interrupted
     */
    protected abstract ConnectAndAuthenticateResult connect(final Credential dc) throws InterruptedException;

    /**
     * {@inheritDoc}
     *
     * @see CliConnection#disconnectProtocol()
     */
    @Override
    protected void disconnectProtocol() {
        // The shell channel is closed before the session it runs over. Nulling both makes repeated
        // calls do nothing.
        if (shell != null || sshSession != null) {
            decorateSessionDataOutput("disconnect - channel & session");
            if (shell != null) {
                log.trace("Closing SSH shell channel");
                shell.disconnect();
                shell = null;
            }
            if (sshSession != null) {
                log.trace("Closing SSH session");
                sshSession.disconnect();
                sshSession = null;
            }
        }
    }

    /**
     * Connect SSH connection to the endpoint using {@link JSch} object.
     *
     * @param jSch JSch object to use upon connecting
     * @param dc   {@link Credential} to use during authentication
     * @return {@link ConnectAndAuthenticateResult}
     * @throws InterruptedException in case {@link CliConnectionManager#onConnect()} throws it
     */
    protected ConnectAndAuthenticateResult connectSsh(JSch jSch, Credential dc) throws InterruptedException {

        final int connectTimeout = cliProperties.getConnectTimeout();
        final int expectTimeout = cliProperties.getExpectTimeout();

        // The key goes to JSch as raw bytes, with an empty name and no passphrase. A key JSch
        // cannot parse is reported as a credential format error, not a connection error.
        if (dc.getAuthMethod() == AuthMethod.SSH_KEY) {
            try {
                jSch.addIdentity("", dc.getSshKey().getBytes(), null, null);
            } catch (JSchException e) {
                this.disconnect();
                log.debug("Failed to use SSH key on '{}:{}', '{}', '{}'",
                        address, port, e.getClass().getSimpleName(), e.getMessage());
                return ConnectAndAuthenticateResult.builder()
                        .authenticationError(AuthenticationError.CREDENTIAL_FORMAT_INVALID_ERROR)
                        .build();
            }

        } else if (dc.getAuthMethod() == AuthMethod.PASSWORD) {
            // Needs sshSession to have been created already by the subclass's connect through
            // jSch.getSession.
            sshSession.setPassword(dc.getPassword());
        } else {
            // Any other auth method is thrown as an argument error instead of being reported in
            // the result.
            this.disconnect();
            throw new IllegalArgumentException("SSH Authentication method '" + dc.getAuthMethod() + "' not supported");
        }

        sshSession.setClientVersion(SSH_VERSION); // SSH version

        // onConnect runs before the session opens. An interrupt from it or during connect
        // propagates after cleanup instead of becoming a connection error.
        try {
            connectionManager.onConnect();
            decorateSessionDataOutput("connect - session");
            sshSession.connect(connectTimeout);
        } catch (InterruptedException e) { // catching separately so it propagates
            this.disconnect();
            throw e;
        } catch (JSchException e) {
            log.debug("Failed to connect SSH session to '{}':'{}' - ", address, port, e);
            this.disconnect();
            // JSch reports these failures only through message text, so the match is on the
            // lower-cased message. Auth failures become an AUTH_FAILED login result, which makes
            // connectAndAuthenticate skip a second authentication attempt.
            String errorMessage = e.getMessage().toLowerCase();
            if (errorMessage.startsWith("auth fail") || errorMessage.startsWith("auth cancel") || errorMessage.contains("too many authentication failures")) {
                return ConnectAndAuthenticateResult.builder()
                        .loginResult(new CliLoginResult(Collections.singletonList(States.AUTH_FAILED), ""))
                        .build();
            } else if (errorMessage.equals("algorithm negotiation fail")) {
                // A failed key-exchange or cipher negotiation is kept apart so it is not reported
                // as a generic connection error.
                return ConnectAndAuthenticateResult.builder().connectionError(ConnectionError.UNSUPPORTED_ALGORITHM).build();
            }
            return ConnectAndAuthenticateResult.builder().connectionError(ConnectionError.CONNECTION_ERROR).build();
        }

        try {
            shell = (ChannelShell) sshSession.openChannel("shell");
        } catch (JSchException e) {
            this.disconnect();
            return ConnectAndAuthenticateResult.builder().connectionError(ConnectionError.INTERNAL_ERROR).build();
        }

        if (shell == null) {
            this.disconnect();
            return ConnectAndAuthenticateResult.builder().connectionError(ConnectionError.INTERNAL_ERROR).build();
        }

        // Columns and rows come from the properties; 800 and 600 are the pixel width and height
        // arguments of setPtyType.
        shell.setPtyType(cliProperties.getCliTerminalType(), cliProperties.getCliTerminalWidth(),
                cliProperties.getCliTerminalHeight(), 800, 600);

        try {
            decorateSessionDataOutput("connect - shell channel");
            shell.connect();
        } catch (JSchException e) {
            this.disconnect();
            return ConnectAndAuthenticateResult.builder().connectionError(ConnectionError.CONNECTION_ERROR).build();
        }

        try {
            // The extended stream carries the channel's stderr data in addition to normal output.
            buildDeviceCli(expectTimeout, shell.getOutputStream(), shell.getInputStream(), shell.getExtInputStream());
        } catch (IOException e) {
            this.disconnect();
            return ConnectAndAuthenticateResult.builder().connectionError(ConnectionError.CONNECTION_ERROR).build();
        }

        // An empty result means the shell is connected but nobody has logged in yet, so
        // connectAndAuthenticate goes on to authenticate.
        return ConnectAndAuthenticateResult.builder().build();
    }
}
