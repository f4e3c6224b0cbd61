package net.dravevan.core.service.discovery;

import net.dravevan.core.service.connection.CliProperties;

import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;

/**
 * Finds how a device is reached and what it is; the outcome, errors included, goes on the result.
 */
public interface DiscoveryService {

    void discover(DiscoveryData discoveryData, CliProperties cliProperties, DiscoveryJobResult result) throws InterruptedException;
}
