/*
 * Declares a factory tied to one connector type, reported by getType, that creates connections for
 * an address and port with a manager, settings and caching policy.
 */
package net.dravevan.core.service.connection;

import net.dravevan.core.service.connection.cache.CliCachingPolicy;

import software.pritanor.core_api.shared.ConnectorType;

/**
 * Creates the CLI connections of one connector type.
 */
public interface CliConnectionFactory {

    ConnectorType getType();

    CliConnection get(String address, int port, CliConnectionManager connectionManager,
                      CliProperties cliProperties, CliCachingPolicy cachingPolicy);
}
