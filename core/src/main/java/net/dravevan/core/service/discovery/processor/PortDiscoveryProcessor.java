package net.dravevan.core.service.discovery.processor;

import java.util.Map;

import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.Connector;
import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;

/**
 * Finds the first connector, in the request's order, on which the device's CLI service answers.
 */
public final class PortDiscoveryProcessor extends AbstractDiscoveryProcessor {

    private static final Logger log = LoggerFactory.getLogger(PortDiscoveryProcessor.class);

    /**
     * Returns the answering connector and records it on the result, or returns null and records
     * the error of the last connector tried.
     */
    public Connector discoverConnector(String address, Map<Connector, CliConnection> connections,
                                       DiscoveryJobResult discoveryJobResult) throws InterruptedException {
        ConnectionError lastError = null;
        for (Map.Entry<Connector, CliConnection> entry : connections.entrySet()) {
            ServiceAvailabilityResult availability = entry.getValue().isServiceAvailable();
            if (availability.isAvailable()) {
                log.debug("'{}' available on '{}:{}'", entry.getKey().getType(), address, entry.getKey().getPort());
                discoveryJobResult.setConnector(entry.getKey());
                discoveryJobResult.setConnectionError(null);
                return entry.getKey();
            }
            log.debug("'{}' not available on '{}:{}' - '{}'", entry.getKey().getType(), address, entry.getKey().getPort(), availability.getError());
            lastError = availability.getError();
        }
        discoveryJobResult.setConnectionError(lastError);
        return null;
    }
}
