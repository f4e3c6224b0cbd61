/*
 * Creates a plain TelnetConnection for the Telnet connector type, handing each one the same
 * executor. An output collector is attached only when the properties enable collection: the shared
 * one if given, otherwise a new one per connection.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.ConnectorType;

public final class TelnetConnectionFactory implements CliConnectionFactory {

    private static final Logger log = LoggerFactory.getLogger(TelnetConnectionFactory.class);

    /**
     * Optional: when null, each connection that collects output gets its own new collector.
     */
    private final DeviceOutputCollector sharedOutputCollector;
    @NonNull
    private final ExecutorService executorService;

    public TelnetConnectionFactory(final DeviceOutputCollector sharedOutputCollector,
                                   final ExecutorService executorService) {

        this.sharedOutputCollector = sharedOutputCollector;
        this.executorService = executorService;
    }

    @Override
    public ConnectorType getType() {
        return ConnectorType.TELNET;
    }

    @Override
    public CliConnection get(final String address,
                             final int port,
                             final CliConnectionManager connectionManager,
                             final CliProperties cliProperties,
                             final CliCachingPolicy cachingPolicy) {

        DeviceOutputCollector doc = null;

        // Example: with collection enabled and a shared collector, every connection writes to that
        // one instance; with collection disabled the connection gets null, whatever was supplied
        // here.
        if (cliProperties.isCollectDeviceOutput()) {
            if (this.sharedOutputCollector == null) {
                doc = DeviceOutputCollector.newInstance();
            } else {
                doc = this.sharedOutputCollector;
            }
        }

        return new TelnetConnection(connectionManager, cliProperties, address, port, doc, cachingPolicy, executorService);
    }

}
