/*
 * Builds one CLI connection per requested connector, over a NetXMS proxy when the request names
 * one, and passes them to the processors in turn. The connection chosen by the port step is reused
 * for login, device info and mode discovery, so all of these steps work on one device session. The
 * finally block then disconnects that connection and returns the NetXMS claim.
 */
package net.dravevan.core.service.discovery;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.netxms.NetxmsConnection;
import net.dravevan.core.service.connection.netxms.NetxmsConnectionProvider;
import net.dravevan.core.service.discovery.processor.DeviceAddressesDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.DeviceExtendedInfoDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.DeviceFirmwareDataDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.PortDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.credential.CredentialDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.info.DeviceInfoDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.mode.DeviceModeDiscoveryProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.Connector;
import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;

/**
 * Discovery over the CLI, in this order: a connector that answers, a credential that logs in, the
 * device's vendor/type/model, then its enable and configure modes. Each step runs only when the
 * one before it succeeded; the first failure is left on the result.
 */
@Builder
public class CliDiscoveryServiceImpl implements DiscoveryService {

    private static final Logger log = LoggerFactory.getLogger(CliDiscoveryServiceImpl.class);

    /**
     * Shared by all discoveries, so sessions to one NetXMS server are reused across jobs.
     */
    @NonNull
    private final NetxmsConnectionProvider netxmsConnectionProvider;
    @NonNull
    private final CliConnectionFactoryProvider cliConnectionFactoryProvider;
    @NonNull
    private final PortDiscoveryProcessor portDiscoveryProcessor;
    @NonNull
    private final CredentialDiscoveryProcessor credentialDiscoveryProcessor;
    @NonNull
    private final DeviceInfoDiscoveryProcessor deviceInfoDiscoveryProcessor;
    @NonNull
    private final DeviceExtendedInfoDiscoveryProcessor deviceExtendedInfoDiscoveryProcessor;
    @NonNull
    private final DeviceFirmwareDataDiscoveryProcessor deviceFirmwareDataDiscoveryProcessor;
    @NonNull
    private final DeviceAddressesDiscoveryProcessor deviceAddressesDiscoveryProcessor;
    @NonNull
    private final DeviceModeDiscoveryProcessor deviceModeDiscoveryProcessor;

    @Override
    public void discover(DiscoveryData discoveryData, CliProperties cliProperties, DiscoveryJobResult result) throws InterruptedException {
        final String address = discoveryData.getAddress();
        log.debug("Starting discovery of '{}'", address);

        // An earlier discovery's mode results come back with the request, so known modes are not
        // discovered again.
        result.setModeSwitchResult(discoveryData.getModeSwitchResult());

        // Stays null for direct connections and is handed as null to the connection factory
        // provider.
        NetxmsConnection proxyConnection = null;
        if (discoveryData.getNetxmsProxyData() != null) {
            // The claim is made before the try, so the finally block only releases a claim that
            // actually succeeded and never lowers another job's count.
            proxyConnection = netxmsConnectionProvider.claim(discoveryData.getDeviceUuid(), discoveryData.getNetxmsProxyData());
        }

        CliConnection connection = null;
        try {
            // A LinkedHashMap keeps the request's connector order, which the port step follows
            // when it picks the first connector that answers.
            Map<Connector, CliConnection> connections = new LinkedHashMap<>();
            for (Connector connector : discoveryData.getConnectors()) {
                // Each connection gets its own CliConnectionManager, and caching is forbidden so
                // every check runs against the live device.
                connections.put(connector, cliConnectionFactoryProvider.get(connector.getType(), proxyConnection)
                        .get(address, connector.getPort(), new CliConnectionManager(cliProperties), cliProperties, CliCachingPolicy.FORBIDDEN));
            }

            Connector connector = portDiscoveryProcessor.discoverConnector(address, connections, result);
            // The port step has already recorded the connection error.
            if (connector == null) {
                return;
            }
            // Set only once a connector answered, so before that point the finally block has no
            // connection to disconnect.
            connection = connections.get(connector);

            // The accepted login stays open on this connection, and the later steps use it through
            // getDeviceCli().
            Credential credential = credentialDiscoveryProcessor.discoverCredential(connection, discoveryData.getCredentials(), result);
            if (credential == null) {
                return;
            }

            // The connector type and the server identification string are passed on so the device
            // info step can use them.
            CliDiscoveryDriver driver = deviceInfoDiscoveryProcessor.discoverDeviceInfo(connection.getDeviceCli(), cliProperties,
                    credential, connector.getType(), connection.getServerIdentificationString(), discoveryData, result);
            if (driver == null) {
                return;
            }

            deviceModeDiscoveryProcessor.discoverDeviceModes(driver, connection.getDeviceCli(), credential, discoveryData, result);
            log.debug("Discovery of '{}' finished", address);
        } finally {
            // Runs on early returns and on exceptions alike, interruption included.
            if (connection != null) {
                connection.disconnect();
            }
            if (proxyConnection != null) {
                // The same proxy data as at claim time is passed, so the provider finds the same
                // key.
                netxmsConnectionProvider.release(discoveryData.getDeviceUuid(), discoveryData.getNetxmsProxyData());
            }
        }
    }
}
