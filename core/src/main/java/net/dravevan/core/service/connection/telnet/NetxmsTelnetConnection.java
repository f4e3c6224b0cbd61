/*
 * Runs the Telnet session through a Netxms TCP proxy instead of a direct socket. Each probe or
 * connect first asks proxyConnection for a proxy to address:port, then gives a new TelnetClient a
 * socket factory built on that proxy. isServiceAvailable connects without terminal options, waits
 * for a login prompt and always disconnects. connect() negotiates the terminal, uses the expect
 * timeout and leaves the session open for authentication. IOExceptions caused by an NXCException
 * are translated by NetxmsExceptionTranslator; other IOExceptions become
 * NX_SERVER_CONNECTION_ERROR. disconnectProtocol closes the Telnet client first and then the
 * proxy.
 */
package net.dravevan.core.service.connection.telnet;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import net.sf.expectit.ExpectIOException;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.DeviceOutputCollector;
import net.dravevan.core.service.connection.ProxyType;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.netxms.NetxmsConnection;
import net.dravevan.core.service.connection.netxms.NetxmsExceptionTranslator;
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import org.apache.commons.net.telnet.TelnetClient;
import org.netxms.client.NXCException;
import org.netxms.client.TcpProxy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.discovery.data.ConnectionError;

public class NetxmsTelnetConnection extends AbstractTelnetConnection {

    private static final Logger log = LoggerFactory.getLogger(NetxmsTelnetConnection.class);

    /**
     * Source of the TCP proxies; it is set once in the constructor and shared with every proxy
     * this instance sets up.
     */
    private final NetxmsConnection proxyConnection;

    /**
     * Proxy for the current attempt; setupTcpProxy sets it and disconnectProtocol closes it and
     * sets it to null, so each probe or connect gets a fresh one.
     */
    private TcpProxy tcpProxy;

    /**
     * Creates a new instance of a NetxmsTelnet connection, which connects through a Netxms TCP proxy using a custom socket factory
     */
    public NetxmsTelnetConnection(CliConnectionManager connectionManager,
                                  CliProperties cliProperties,
                                  String address,
                                  int port,
                                  DeviceOutputCollector deviceOutputCollector,
                                  CliCachingPolicy cachingPolicy,
                                  NetxmsConnection proxyConnection,
                                  ExecutorService executorService) {
        super(connectionManager, cliProperties, address, port, deviceOutputCollector, cachingPolicy, executorService);
        this.proxyConnection = proxyConnection;
    }

    @Override
    public ServiceAvailabilityResult isServiceAvailable() throws InterruptedException {

        // The proxy must exist before the client, because the socket factory is built from it.
        final ConnectionError connectionError = setupTcpProxy();
        if (connectionError != null) {
            return ServiceAvailabilityResult.notAvailable(connectionError);
        }

        telnetClient = new TelnetClient();
        // The factory has to be in place before connectTelnet, or the client would open a direct
        // socket instead of going through the proxy.
        telnetClient.setSocketFactory(new NetxmsTelnetSocketFactory(tcpProxy));

        final int connectTimeout = cliProperties.getConnectTimeout();
        log.trace("Checking telnet availability on '{}':'{}' within timeout '{}'ms", address, port, connectTimeout);

        try {
            // With false, no option handlers are added, so TelnetConfigurationException is not
            // raised here; the catch exists only because the exception is checked.
            connectTelnet(false);
        } catch (IOException e) {
            disconnect();
            log.debug("Failed to connect Telnet to '{}':'{}' reason '{}'", address, port, e.getMessage());
            // For example, a proxy failure reported as an IOException whose cause is an
            // NXCException is mapped to that specific error; any other cause becomes
            // NX_SERVER_CONNECTION_ERROR.
            if (e.getCause() instanceof NXCException) {
                return ServiceAvailabilityResult.notAvailable(NetxmsExceptionTranslator.translate((NXCException) e.getCause()));
            } else {
                return ServiceAvailabilityResult.notAvailable(ConnectionError.NX_SERVER_CONNECTION_ERROR);
            }
        } catch (TelnetConfigurationException e) {
            log.trace("Failed to configure terminal", e);
            return ServiceAvailabilityResult.notAvailable(ConnectionError.INTERNAL_ERROR);
        }

        try {
            // The probe passes the connect timeout where connect() passes the expect timeout, so
            // the prompt wait is bounded by the connect timeout.
            buildDeviceCli(connectTimeout, telnetClient.getOutputStream(), telnetClient.getInputStream());
        } catch (IOException e) {

            disconnect();

            log.trace("Telnet connection IO error on '{}' within timeout '{}'ms:", address, connectTimeout, e);

            if (e.getCause() instanceof NXCException) {
                return ServiceAvailabilityResult.notAvailable(NetxmsExceptionTranslator.translate((NXCException) e.getCause()));
            } else {
                return ServiceAvailabilityResult.notAvailable(ConnectionError.NX_SERVER_CONNECTION_ERROR);
            }
        }

        try {
            try {
                // If no prompt matches but more than TELNET_MINIMAL_DATA_THRESHOLD characters
                // arrived, one newline is sent and the check is retried once. A second failure
                // reaches the outer catch and the service is reported unavailable. With no more
                // than the threshold received, the exception is dropped and the service counts as
                // available.
                checkLoginPrompt(deviceCli);
            } catch (ExpectIOException e) {
                //not expecting to match anything
                if (e.getInputBuffer().length() > CliConstants.TELNET_MINIMAL_DATA_THRESHOLD) {
                    //we've received more than 5 characters but they haven't matched any of the expected prompts
                    //evidence points to the fact we're most probably connected but we didn't match a prompt, trying to
                    //give it ENTER to display a prompt anyways
                    log.debug("No recognized data received from '{}', trying to give it ENTER", address);
                    deviceCli.sendLine();
                    checkLoginPrompt(deviceCli);
                }
            }
        } catch (IOException e) {
            log.trace("Telnet presence check on '{}' failed within timeout '{}'ms:", address, connectTimeout, e);
            if (e.getCause() instanceof NXCException) {
                return ServiceAvailabilityResult.notAvailable(NetxmsExceptionTranslator.translate((NXCException) e.getCause()));
            } else {
                return ServiceAvailabilityResult.notAvailable(ConnectionError.NX_SERVER_CONNECTION_ERROR);
            }
        } finally {
            // Runs on success and on failure alike, so a probe never leaves a session or proxy
            // open.
            disconnect();
        }

        log.trace("Telnet available on '{}'", address);
        return ServiceAvailabilityResult.available();
    }

    @Override
    public ProxyType getProxyType() {
        return ProxyType.NETXMS;
    }

    @Override
    protected void disconnectProtocol() {
        // The Telnet client is closed before the proxy it runs over.
        super.disconnectProtocol();

        if (tcpProxy != null) {

            decorateSessionDataOutput("disconnect - netxms proxy");

            log.trace("Closing TCP proxy");
            tcpProxy.close();
            tcpProxy = null;
        }
    }

    @Override
    protected ConnectionError connect() throws InterruptedException {

        // Same proxy-then-client order as the probe; an error here is returned before any client
        // is created.
        final ConnectionError connectionError = setupTcpProxy();
        if (connectionError != null) {
            return connectionError;
        }

        final int expectTimeout = cliProperties.getExpectTimeout();

        telnetClient = new TelnetClient();
        telnetClient.setSocketFactory(new NetxmsTelnetSocketFactory(tcpProxy));

        try {
            // Unlike the probe, this path negotiates the terminal type and window size and builds
            // the CLI with the expect timeout.
            connectTelnet(true);
            buildDeviceCli(expectTimeout, telnetClient.getOutputStream(), telnetClient.getInputStream());
            // Null means success, with the session left open for authenticate.
            return null;
        } catch (TelnetConfigurationException e) {
            log.trace("Failed to configure terminal", e);
            return ConnectionError.INTERNAL_ERROR;
        } catch (IOException e) {
            log.info("Failed to connect Telnet to '{}':'{}' reason '{}' - '{}'", address, port, e.getClass().getSimpleName(), e.getMessage());

            disconnect();

            if (e.getCause() instanceof NXCException) {
                return NetxmsExceptionTranslator.translate((NXCException) e.getCause());
            }

            return ConnectionError.NX_SERVER_CONNECTION_ERROR;
        } catch (InterruptedException e) {
            disconnect();
            throw e;
        }
    }

    /**
     * Returns null with tcpProxy set, or an error with tcpProxy unchanged. The IOException and
     * NXCException paths disconnect first. An IllegalStateException is logged as a broken NX
     * server connection and is mapped to the same generic error as an IOException.
     */
    private ConnectionError setupTcpProxy() {

        log.trace("Connecting TCP proxy");
        try {
            tcpProxy = proxyConnection.setupProxy(address, port);
            return null;
        } catch (IOException e) {
            disconnect();
            log.debug("Failed to setup TCP proxy to '{}':'{}' reason IOException '{}'.", address, port, e.getMessage());
            return ConnectionError.NX_SERVER_CONNECTION_ERROR;
        } catch (NXCException e) {
            disconnect();
            log.debug("Failed to setup TCP proxy to '{}':'{}' reason NXCException, RCC: '{}' : '{}'.", address, port, e.getErrorCode(), e.getMessage());
            return NetxmsExceptionTranslator.translate(e);
        } catch (IllegalStateException e) {
            log.debug("Failed to setup TCP proxy to '{}':'{}' NX server connection is broken", address, port);
            return ConnectionError.NX_SERVER_CONNECTION_ERROR;
        }
    }
}
