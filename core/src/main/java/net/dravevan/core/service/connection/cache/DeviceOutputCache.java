package net.dravevan.core.service.connection.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The command outputs cached for one device (address and port), shared by all its connections
 * and kept for the time to live of the caching policy.
 */
public final class DeviceOutputCache {

    private static final Map<String, Map<String, Entry>> STORAGE = new ConcurrentHashMap<>();

    private final CliCachingPolicy policy;
    private final Map<String, Entry> entries;

    public DeviceOutputCache(CliCachingPolicy policy, String address, int port) {
        this.policy = policy;
        this.entries = isEnabled() ? STORAGE.computeIfAbsent(address + ":" + port, k -> new ConcurrentHashMap<>()) : null;
    }

    public boolean isEnabled() {
        return policy != null && policy.getTimeToLiveMs() > 0;
    }

    /**
     * @return the cached outcome of the command, null when none is cached or caching is off
     */
    public CachedCollectionResult get(String command) {
        if (!isEnabled()) {
            return null;
        }
        final Entry entry = entries.get(command);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - entry.timestamp > policy.getTimeToLiveMs()) {
            entries.remove(command, entry);
            return null;
        }
        return entry.result;
    }

    public void put(String command, CachedCollectionResult result) {
        if (isEnabled()) {
            entries.put(command, new Entry(result, System.currentTimeMillis()));
        }
    }

    private static final class Entry {
        private final CachedCollectionResult result;
        private final long timestamp;

        private Entry(CachedCollectionResult result, long timestamp) {
            this.result = result;
            this.timestamp = timestamp;
        }
    }
}
