package net.dravevan.core.service.connection.cache;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Whether command outputs of a device are cached, and for how long. The cache is shared by the
 * connections to the same address and port.
 */
@Getter
@RequiredArgsConstructor
public enum CliCachingPolicy {
    /**
     * Nothing is cached.
     */
    FORBIDDEN(0);

    private final long timeToLiveMs;
}
