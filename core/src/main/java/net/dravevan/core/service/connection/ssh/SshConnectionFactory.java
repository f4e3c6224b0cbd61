/*
 * Creates direct SshConnection instances for the SSH connector type, all running on the factory's
 * executor service.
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

import software.pritanor.core_api.shared.ConnectorType;

public final class SshConnectionFactory implements CliConnectionFactory {

    @NonNull
    private final ExecutorService executorService;

    /**
     * May be null; in that case each connection that collects output gets a new collector.
     */
    private final DeviceOutputCollector sharedOutputCollector;

    public SshConnectionFactory(final DeviceOutputCollector sharedOutputCollector,
                                final ExecutorService executorService) {
        this.sharedOutputCollector = sharedOutputCollector;
        this.executorService = executorService;
    }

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
        // Stays null when output collection is off; otherwise the shared collector is reused, or a
        // new one is created when the factory was given none.
        DeviceOutputCollector doc = null;
        if(cliProperties.isCollectDeviceOutput()) {
            if (sharedOutputCollector == null) {
                doc = DeviceOutputCollector.newInstance();
            } else {
                doc = sharedOutputCollector;
            }
        }

        return new SshConnection(connectionManager, cliProperties, address, port, doc, cachingPolicy,
                executorService);
    }
}
