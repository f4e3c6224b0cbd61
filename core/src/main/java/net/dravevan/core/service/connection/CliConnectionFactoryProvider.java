/*
 * Chooses the CLI connection factory for a connector type. It returns the proxy-based SSH or
 * Telnet factory when a proxy connection is given and a direct one otherwise. Every factory it
 * creates shares this provider's executor service and gets the optional output collector.
 */
package net.dravevan.core.service.connection;

import java.util.concurrent.ExecutorService;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.service.connection.netxms.NetxmsConnection;
import net.dravevan.core.service.connection.ssh.NetxmsSshConnectionFactory;
import net.dravevan.core.service.connection.ssh.SshConnectionFactory;
import net.dravevan.core.service.connection.telnet.NetxmsTelnetConnectionFactory;
import net.dravevan.core.service.connection.telnet.TelnetConnectionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.ConnectorType;

@RequiredArgsConstructor
public final class CliConnectionFactoryProvider {

    private static final Logger log = LoggerFactory.getLogger(CliConnectionFactoryProvider.class);

    @NonNull
    private final ExecutorService executorService;

    /**
     * Overload without an output collector: it passes null for the collector to the selected
     * factory.
     */
    public CliConnectionFactory get(@NonNull ConnectorType type, NetxmsConnection proxyConnection) {
        return get(type, null, proxyConnection);
    }

    public CliConnectionFactory get(@NonNull ConnectorType type, DeviceOutputCollector outputCollector, NetxmsConnection proxyConnection) {

        // A non-null proxy connection takes precedence; the connector type then only picks which
        // proxied factory to use.
        if (null != proxyConnection) {
            return netxmsCliConnectionFactory(type, outputCollector, proxyConnection);
        }

        return cliConnectionFactory(type, outputCollector);
    }

    private CliConnectionFactory cliConnectionFactory(ConnectorType type, DeviceOutputCollector sharedOutputCollector) {
        switch (type) {
            case SSH:
                return new SshConnectionFactory(sharedOutputCollector, executorService);
            case TELNET:
                return new TelnetConnectionFactory(sharedOutputCollector, executorService);
            // Any connector type other than SSH or TELNET is logged and rejected with
            // IllegalArgumentException, here and on the proxied path.
            default:
                log.error("Unsupported connector type for a CLI connection");
                throw new IllegalArgumentException("Unacceptable connector type for a CLI connection");
        }
    }

    private CliConnectionFactory netxmsCliConnectionFactory(ConnectorType type, DeviceOutputCollector sharedOutputCollector, NetxmsConnection proxyConnection) {
        switch (type) {
            case SSH:
                return new NetxmsSshConnectionFactory(proxyConnection, sharedOutputCollector, executorService);
            case TELNET:
                return new NetxmsTelnetConnectionFactory(proxyConnection, sharedOutputCollector, executorService);
            default:
                log.error("Unsupported connector type for a CLI connection");
                throw new IllegalArgumentException("Unacceptable connector type for a CLI connection");
        }
    }

}
