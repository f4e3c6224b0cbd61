package net.dravevan.core.service.discovery;

import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.experimental.Delegate;

import software.pritanor.core_api.operation.discovery.DiscoveryJobRequest;

/**
 * A discovery as the discovery service, processors and drivers read it: the server's request.
 */
@ToString
@RequiredArgsConstructor
public class DiscoveryData {

    @Delegate
    private final DiscoveryJobRequest request;
}
