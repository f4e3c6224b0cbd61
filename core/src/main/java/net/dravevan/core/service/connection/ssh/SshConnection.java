/*
 * Connects to a device over SSH on its own socket, with no proxy in between. isServiceAvailable
 * opens a raw Socket, reads the server banner through deviceCli, and disconnects on each failure
 * and after the banner check. connect builds a JSch session whose sockets come from
 * DefaultSocketFactory with the configured connect timeout, and it leaves negotiation, login and
 * shell setup to connectSsh in the superclass. disconnectProtocol adds closing the probe socket to
 * the superclass's shell and session cleanup.
 */
package net.dravevan.core.service.connection.ssh;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.DeviceOutputCollector;
import net.dravevan.core.service.connection.ProxyType;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;

/**
 * A {@link CliConnection} implementation that is capable of connecting to a device using the SSH protocol directly.
 */
final class SshConnection extends AbstractSshConnection {

    /**
     * Set only by isServiceAvailable; the login path gets its sockets from the session's socket
     * factory instead.
     */
    private Socket socket;

    public SshConnection(final CliConnectionManager connectionManager,
                         final CliProperties cliProperties,
                         final String address,
                         final int port,
                         final DeviceOutputCollector deviceOutputCollector,
                         final CliCachingPolicy cachingPolicy,
                         final ExecutorService executorService) {
        super(connectionManager, cliProperties, address, port, deviceOutputCollector, cachingPolicy, executorService);
    }

    @Override
    public ServiceAvailabilityResult isServiceAvailable() throws InterruptedException {
        final int timeout = cliProperties.getConnectTimeout();
        socket = new Socket();

        log.trace("Checking ssh availability on '{}':'{}' within timeout '{}'ms", address, port, timeout);

        try {
            // onConnect runs before dialing; an InterruptedException from it propagates, because
            // only IOException is caught here.
            connectionManager.onConnect();
            decorateSessionDataOutput("connect - socket");
            socket.connect(new InetSocketAddress(address, port), timeout);
        } catch (IOException e) {
            this.disconnect();
            log.debug("Failed to connect SSH to '{}':'{}' reason '{}'.", address, port, e.getMessage());
            // Any failure to reach the port, whether refused or timed out, is reported as
            // UNAVAILABLE.
            return ServiceAvailabilityResult.notAvailable(ConnectionError.UNAVAILABLE);
        }

        try {
            // Wraps the raw socket streams with the short detection timeout, so the banner can be
            // matched before any SSH negotiation.
            buildDeviceCli(CliConstants.SSH_DETECTION_TIMEOUT, socket.getOutputStream(), socket.getInputStream());
        } catch (IOException e) {
            this.disconnect();
            log.trace("SSH connection IO error on '{}':'{}' within timeout '{}'ms:", address, port, timeout, e);
            return ServiceAvailabilityResult.notAvailable(ConnectionError.UNAVAILABLE);
        }

        try {
            // Passing this match means a line starting with SSH- arrived within the detection
            // timeout.
            deviceCli.expect(SSH_VERSION_MATCHER);
        } catch (IOException e) {
            log.trace("SSH presence check on '{}' failed within timeout '{}'ms:", address, CliConstants.SSH_DETECTION_TIMEOUT, e);
            // Unlike the steps above, a missing banner gives CONNECTION_ERROR, because the port
            // accepted the connection but did not answer like SSH.
            return ServiceAvailabilityResult.notAvailable(ConnectionError.CONNECTION_ERROR);
        } finally {
            // Closes the socket whether or not the banner matched, so a probe never leaves the
            // connection open.
            this.disconnect();
        }

        log.trace("Ssh available on '{}':'{}'", address, port);
        return ServiceAvailabilityResult.available();
    }

    @Override
    public ProxyType getProxyType() {
        return ProxyType.DIRECT;
    }

    @Override
    protected void disconnectProtocol() {
        super.disconnectProtocol();
        if (socket != null) {
            decorateSessionDataOutput("disconnect - socket");
            log.trace("Closing SSH raw socket");
            try {
                // Close errors are ignored and the field is cleared in finally, so a later
                // disconnect skips the socket.
                socket.close();
            } catch (IOException e) {
                // do nothing
            } finally {
                socket = null;
            }
        }
    }

    @Override
    protected ConnectAndAuthenticateResult connect(Credential dc) throws InterruptedException {
        JSch jSch = new JSch();
        log.trace("Creating SSH session to '{}':'{}' with '{}', connectTimeout '{}'ms", address, port, dc, cliProperties.getConnectTimeout());
        try {
            sshSession = jSch.getSession(dc.getUsername(), address, port);
        } catch (JSchException e) {
            // This method has opened nothing yet, so it returns the error without disconnecting.
            log.warn("Username or hostname invalid for '{}':'{}'", address, port);
            return ConnectAndAuthenticateResult.builder()
                    .authenticationError(AuthenticationError.CREDENTIAL_FORMAT_INVALID_ERROR)
                    .build();
        }

        // Passes the configured connect timeout to the socket factory JSch will use to dial the
        // device.
        sshSession.setSocketFactory(DefaultSocketFactory.newInstance(cliProperties.getConnectTimeout()));

        return connectSsh(jSch, dc);
    }
}
