/*
 * Creates NetxmsSshConnection instances that all tunnel through the same NetXMS connection and run
 * on the same executor service. The factory decides per call which output collector each new
 * connection gets.
 */
package net.dravevan.core.service.connection.ssh;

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

/**
 * A factory to create {@link NetxmsSshConnection} instances.
 */

public class NetxmsSshConnectionFactory implements CliConnectionFactory {

    @NonNull
    private final NetxmsConnection proxyConnection;
    /**
     * Optional; when it is null, each connection that collects output gets its own new collector.
     */
    private final DeviceOutputCollector sharedOutputCollector;

    @NonNull
    private final ExecutorService executorService;

    @Override
    public ConnectorType getType() {
        return ConnectorType.SSH;
    }

    @Override
    public CliConnection get(final String address,
                             final int port,
                             final CliConnectionManager connectionManager,
                             final CliProperties cliProperties,
                             final CliCachingPolicy cachingPolicy) {
        // Output is collected only when the properties ask for it; otherwise the connection gets
        // null. When collection is on, the shared collector is reused for every connection, or a
        // new one is made on each call if none was given.
        DeviceOutputCollector outputCollector = null;
        if (cliProperties.isCollectDeviceOutput()) {
            if (sharedOutputCollector == null) {
                outputCollector = DeviceOutputCollector.newInstance();
            } else {
                outputCollector = sharedOutputCollector;
            }
        }

        return new NetxmsSshConnection(connectionManager, cliProperties, address, port, outputCollector, cachingPolicy,
                proxyConnection, executorService);
    }

    public NetxmsSshConnectionFactory(@NonNull final NetxmsConnection proxyConnection,
                                      final DeviceOutputCollector sharedOutputCollector,
                                      @NonNull final ExecutorService executorService) {
        this.proxyConnection = proxyConnection;
        this.sharedOutputCollector = sharedOutputCollector;
        this.executorService = executorService;
    }
}
