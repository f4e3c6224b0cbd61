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
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import org.apache.commons.net.telnet.TelnetClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.discovery.data.ConnectionError;

/**
 * Telnet based connection using plain Telnet
 *
 */
final class TelnetConnection extends AbstractTelnetConnection {

    private static final Logger log = LoggerFactory.getLogger(TelnetConnection.class);

    /**
     * Creates a new instance of a {@link TelnetConnection}
     *
     * @param connectionManager the manager of this connection, handling the connection lifecycle
     * @param cliProperties the properties to configure some specific behaviour (options) of the resulting CLI connection
     * @param address IP address or hostname of the Telnet server
     * @param port port on which the Telnet server should be running
     * @param deviceOutputCollector instance of a dedicated data collector, useful for collecting all the Telnet session for example
     * @param cachingPolicy policy to configure which commands are to be cached and for how long
     */
    public TelnetConnection(final CliConnectionManager connectionManager, final CliProperties cliProperties, final String address, final int port,
                            final DeviceOutputCollector deviceOutputCollector, final CliCachingPolicy cachingPolicy, final ExecutorService executorService) {
        super(connectionManager, cliProperties, address, port, deviceOutputCollector, cachingPolicy, executorService);
    }

    /**
     * Opens a plain Telnet session and waits for a login prompt, closing the session again in
     * every case.
     */
    @Override
    public ServiceAvailabilityResult isServiceAvailable() throws InterruptedException {

        final int timeout = cliProperties.getConnectTimeout();
        telnetClient = new TelnetClient();

        log.trace("Checking telnet availability on '{}':'{}' within timeout '{}'ms", address, port, timeout);

        try {
            // No terminal options are negotiated for the probe.
            connectTelnet(false);
        } catch (IOException e) {
            disconnect();
            log.debug("Failed to connect Telnet to '{}':'{}' reason '{}'", address, port, e.getMessage());
            // A failed TCP connect means nothing answered on the port, hence UNAVAILABLE rather
            // than CONNECTION_ERROR.
            return ServiceAvailabilityResult.notAvailable(ConnectionError.UNAVAILABLE);
        } catch (TelnetConfigurationException e) {
            log.trace("Failed to configure terminal", e);
            return ServiceAvailabilityResult.notAvailable(ConnectionError.INTERNAL_ERROR);
        }

        try {
            // The connect timeout also bounds the prompt wait during the probe.
            buildDeviceCli(timeout, telnetClient.getOutputStream(), telnetClient.getInputStream());
        } catch (IOException e) {
            disconnect();
            log.trace("Telnet connection IO error on '{}' within timeout '{}'ms:", address, timeout, e);
            return ServiceAvailabilityResult.notAvailable(ConnectionError.UNAVAILABLE);
        }

        try {
            try {
                // An unmatched buffer of 5 or fewer characters is swallowed here, and the host is
                // still reported available.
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
            log.trace("Telnet presence check on '{}' failed within timeout '{}'ms:", address, timeout, e);
            // The port answered but no prompt matched, even after ENTER, so this is a
            // CONNECTION_ERROR rather than UNAVAILABLE.
            return ServiceAvailabilityResult.notAvailable(ConnectionError.CONNECTION_ERROR);
        } finally {
            disconnect();
        }

        log.trace("Telnet available on '{}'", address);
        return ServiceAvailabilityResult.available();
    }

    @Override
    public ProxyType getProxyType() {
        // Connects straight to address and port with no proxy.
        return ProxyType.DIRECT;
    }

    @Override
    protected ConnectionError connect() throws InterruptedException {

        // Full sessions wait for output using the expect timeout, not the connect timeout.
        final int expectTimeout = cliProperties.getExpectTimeout();

        this.telnetClient = new TelnetClient();

        try {
            connectTelnet(true);
            buildDeviceCli(expectTimeout, telnetClient.getOutputStream(), telnetClient.getInputStream());
            return null;
        } catch (TelnetConfigurationException e) {
            log.trace("Failed to configure terminal", e);
            return ConnectionError.INTERNAL_ERROR;
        } catch (IOException e) {
            log.info("Failed to connect Telnet to '{}':'{}' reason '{}' - '{}'", address, port, e.getClass().getSimpleName(), e.getMessage());
            disconnect();
            return ConnectionError.CONNECTION_ERROR;
        } catch (InterruptedException e) {
            // Closes the half-open session before propagating the interrupt.
            disconnect();
            throw e;
        }
    }
}
