/*
 * Reports whether a CLI service answered on a port, or the connection error when it did not.
 */
package net.dravevan.core.service.connection.result;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import software.pritanor.core_api.operation.discovery.data.ConnectionError;

/**
 * Whether a CLI service answers on a port, and why not.
 */
@Getter
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class ServiceAvailabilityResult {

    private final boolean available;
    private final ConnectionError error;

    public static ServiceAvailabilityResult available() {
        return new ServiceAvailabilityResult(true, null);
    }

    /**
     * Instances come only from these two factories, so a result with an error is never marked
     * available.
     */
    public static ServiceAvailabilityResult notAvailable(ConnectionError error) {
        return new ServiceAvailabilityResult(false, error);
    }
}
