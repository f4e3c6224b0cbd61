/*
 * Builds a NetxmsTelnetConnection for the Telnet connector type, giving every connection the same
 * NetxmsConnection and executor. Output collection is off unless the properties enable it; then a
 * shared collector is used if one was supplied, otherwise each connection gets its own.
 */
package net.dravevan.core.service.connection.telnet;

import java.util.concurrent.ExecutorService;

import lombok.NonNull;

import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.CliConnectionFactory;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.DeviceOutputCollector;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.netxms.NetxmsConnection;

import software.pritanor.core_api.shared.ConnectorType;

public class NetxmsTelnetConnectionFactory implements CliConnectionFactory {

    @NonNull
    private final NetxmsConnection proxyConnection;
    /**
     * Optional: when null, each connection that collects output gets its own new collector.
     */
    private final DeviceOutputCollector sharedOutputCollector;
    @NonNull
    private final ExecutorService executorService;

    @Override
    public ConnectorType getType() {
        return ConnectorType.TELNET;
    }

    @Override
    public CliConnection get(String address, int port, CliConnectionManager connectionManager, CliProperties cliProperties,
                             CliCachingPolicy cachingPolicy) {

        DeviceOutputCollector outputCollector = null;

        // Example: with collection enabled and no shared collector, two get calls produce two
        // separate collectors; with collection disabled the connection receives null.
        if (cliProperties.isCollectDeviceOutput()) {
            if (this.sharedOutputCollector == null) {
                outputCollector = DeviceOutputCollector.newInstance();
            } else {
                outputCollector = this.sharedOutputCollector;
            }
        }

        return new NetxmsTelnetConnection(connectionManager, cliProperties, address, port, outputCollector, cachingPolicy, proxyConnection, executorService);
    }

    public NetxmsTelnetConnectionFactory(@NonNull final NetxmsConnection proxyConnection, final DeviceOutputCollector sharedOutputCollector,
                                         @NonNull final ExecutorService executorService) {
        this.proxyConnection = proxyConnection;
        this.sharedOutputCollector = sharedOutputCollector;
        this.executorService = executorService;
    }

}
