/*
 * Opens SSH sessions to a device through a TCP proxy that comes from a NetXMS server connection,
 * both to probe whether SSH answers and to connect for a login. Each path first calls
 * setupTcpProxy, which stores the proxy in tcpProxy. The availability check then reads the device
 * banner straight from the proxy streams. connect instead hands the proxy to the JSch session as
 * its socket factory and leaves the rest to connectSsh in the superclass. Failures become
 * ConnectionError values, with an NXCException translated when it is the cause, and
 * disconnectProtocol closes the shell and session before the proxy.
 */
package net.dravevan.core.service.connection.ssh;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.DeviceOutputCollector;
import net.dravevan.core.service.connection.ProxyType;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.netxms.NetxmsConnection;
import net.dravevan.core.service.connection.netxms.NetxmsExceptionTranslator;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import org.netxms.client.NXCException;
import org.netxms.client.TcpProxy;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;

/**
 * A {@link CliConnection} implementation that is capable of connecting & interacting with a device using the SSH
 * protocol.
 * <p>
 * This connection will be tunneled through a {@link TcpProxy}.
 */

public class NetxmsSshConnection extends AbstractSshConnection {

    /**
     * Source of TCP proxies; setupTcpProxy asks it for a proxy to this connection's address and
     * port.
     */
    private final NetxmsConnection proxyConnection;

    /**
     * Proxy used by the current check or connect; setupTcpProxy sets it and disconnectProtocol
     * closes it and resets it to null.
     */
    private TcpProxy tcpProxy;

    public NetxmsSshConnection(final CliConnectionManager connectionManager,
                               final CliProperties cliProperties,
                               final String address,
                               final int port,
                               final DeviceOutputCollector deviceOutputCollector,
                               final CliCachingPolicy cachingPolicy,
                               final NetxmsConnection proxyConnection,
                               final ExecutorService executorService) {
        super(connectionManager, cliProperties, address, port, deviceOutputCollector, cachingPolicy, executorService);
        this.proxyConnection = proxyConnection;
    }


    @Override
    public ServiceAvailabilityResult isServiceAvailable() throws InterruptedException {
        final int timeout = cliProperties.getConnectTimeout();

        log.trace("Checking ssh availability on '{}':'{}' within timeout '{}'ms", address, port, timeout);

        // A non-null result means the proxy could not be set up, and setupTcpProxy has already
        // logged the reason.
        ConnectionError connectionError = setupTcpProxy();
        if (connectionError != null) {
            return ServiceAvailabilityResult.notAvailable(connectionError);
        }

        try {
            // Reads the raw proxy streams with no SSH negotiation, using the short detection
            // timeout rather than the connect timeout, so that only the server banner has to be
            // matched.
            buildDeviceCli(CliConstants.SSH_DETECTION_TIMEOUT, tcpProxy.getOutputStream(), tcpProxy.getInputStream());
        } catch (IOException e) {
            this.disconnect();
            log.trace("SSH connection IO error on '{}':'{}' within timeout '{}'ms:", address, port, timeout, e);
            // The NetXMS client error can arrive wrapped as the cause of the IOException;
            // translating it reports the server-side reason instead of a generic NX server
            // connection error.
            if (e.getCause() instanceof NXCException) {
                return ServiceAvailabilityResult.notAvailable(NetxmsExceptionTranslator.translate((NXCException) e.getCause()));
            } else {
                return ServiceAvailabilityResult.notAvailable(ConnectionError.NX_SERVER_CONNECTION_ERROR);
            }
        }

        try {
            // A line that begins with SSH-, such as the server identification string, is taken as
            // proof that an SSH server is listening.
            deviceCli.expect(SSH_VERSION_MATCHER);
        } catch (IOException e) {
            log.trace("SSH presence check on '{}' failed within timeout '{}'ms:", address, CliConstants.SSH_DETECTION_TIMEOUT, e);
            if (e.getCause() instanceof NXCException) {
                return ServiceAvailabilityResult.notAvailable(NetxmsExceptionTranslator.translate((NXCException) e.getCause()));
            } else {
                return ServiceAvailabilityResult.notAvailable(ConnectionError.NX_SERVER_CONNECTION_ERROR);
            }
        } finally {
            // Runs when the banner matches too, so the proxy opened for the probe is closed on
            // every outcome of this step.
            this.disconnect();
        }

        log.trace("Ssh available on '{}':'{}'", address, port);
        return ServiceAvailabilityResult.available();
    }

    @Override
    public ProxyType getProxyType() {
        return ProxyType.NETXMS;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void disconnectProtocol() {
        // The shell and session are closed before the proxy they run over.
        super.disconnectProtocol();
        if (tcpProxy != null) {
            decorateSessionDataOutput("disconnect - netxms proxy");
            log.trace("Closing TCP proxy");
            tcpProxy.close();
            tcpProxy = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ConnectAndAuthenticateResult connect(Credential dc) throws InterruptedException {
        // The proxy has to exist before the session is created, because the socket factory set
        // below is built from it.
        ConnectionError connectionError = this.setupTcpProxy();
        if (connectionError != null) {
            return ConnectAndAuthenticateResult.builder().connectionError(connectionError).build();
        }

        final int connectTimeout = cliProperties.getConnectTimeout();

        JSch jSch = new JSch();
        log.trace("Creating SSH session to {}:{} with '{}', connectTimeout '{}'ms", address, port, dc, connectTimeout);
        try {
            // Creating the JSch session sends nothing over the network; traffic starts when
            // connectSsh calls sshSession.connect.
            sshSession = jSch.getSession(dc.getUsername(), address, port);
        } catch (JSchException e) {
            // Disconnecting here also closes the proxy that was opened above.
            this.disconnect();
            log.warn("Username or hostname invalid for '{}:{}'", address, port);
            return ConnectAndAuthenticateResult.builder()
                    .authenticationError(AuthenticationError.CREDENTIAL_FORMAT_INVALID_ERROR)
                    .build();
        }

        // JSch then sends all session traffic through the proxy instead of opening its own socket
        // to address and port.
        sshSession.setSocketFactory(new NetxmsSshSocketFactory(tcpProxy));

        return connectSsh(jSch, dc);
    }

    /**
     * Returns null with tcpProxy set on success, or the error to report on failure. IO and NetXMS
     * errors disconnect first. An IllegalStateException is treated as a broken NX server
     * connection and is reported without disconnecting.
     */
    private ConnectionError setupTcpProxy() {
        log.trace("Connecting TCP proxy");
        try {
            tcpProxy = proxyConnection.setupProxy(address, port);
        } catch (IOException e) {
            this.disconnect();
            log.debug("Failed to setup TCP proxy to '{}':'{}' reason IOException '{}'.", address, port, e.getMessage());
            return ConnectionError.NX_SERVER_CONNECTION_ERROR;
        } catch (NXCException e) {
            this.disconnect();
            log.debug("Failed to setup TCP proxy to '{}':'{}' reason NXCException, RCC: '{}' : '{}'.", address, port,
                    e.getErrorCode(), e.getMessage());
            return NetxmsExceptionTranslator.translate(e);
        } catch (IllegalStateException e) { // NX server connection is broken
            log.debug("Failed to setup TCP proxy to '{}':'{}' NX server connection is broken", address, port);
            return ConnectionError.NX_SERVER_CONNECTION_ERROR;
        }

        return null;
    }
}
