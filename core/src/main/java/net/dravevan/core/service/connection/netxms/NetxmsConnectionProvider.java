/*
 * Shares one logged-in NetXMS session among all jobs that name the same server and login, and
 * counts how many jobs hold it. Each claim either reuses the stored session or opens and logs in a
 * new one, then bumps the count and wraps the session with the job's own proxy node ID. Each
 * release lowers the count and disconnects and forgets the session at zero. Claims and releases go
 * through one lock, so the map and the counts change together.
 */
package net.dravevan.core.service.connection.netxms;

import java.util.HashMap;
import java.util.Map;

import org.netxms.client.NXCSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.NetxmsProxyData;

/**
 * Hands out connections to NetXMS servers: one session per server, opened on its first claim and
 * closed when the last job using it releases it.
 */
public class NetxmsConnectionProvider {

    private static final Logger log = LoggerFactory.getLogger(NetxmsConnectionProvider.class);

    private final int connectTimeout;
    /**
     * Keyed by key(), so jobs that differ only in proxy node ID still share a session.
     */
    private final Map<String, SharedSession> sessions = new HashMap<>();

    public NetxmsConnectionProvider(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * The session is stored only after connect and login return, so a failing server leaves no
     * entry and no claim counted.
     */
    public synchronized NetxmsConnection claim(String deviceUuid, NetxmsProxyData proxyData) {
        SharedSession shared = sessions.get(key(proxyData));
        // A stored session that lost its connection is replaced by a fresh one whose count starts
        // at zero.
        if (shared == null || !shared.session.isConnected()) {
            log.info("Opening NetXMS session to '{}:{}' for device '{}'", proxyData.getAddress(), proxyData.getPort(), deviceUuid);
            shared = new SharedSession(new NXCSession(proxyData.getAddress(), proxyData.getPort(), connectTimeout));
            shared.session.connect();
            shared.session.login(proxyData.getLogin(), proxyData.getPassword());
            sessions.put(key(proxyData), shared);
        }
        shared.claims++;
        return new NetxmsConnection(shared.session, proxyData.getProxyNodeId());
    }

    /**
     * Callers must pass the same proxy data as to claim, since the entry is found by the key built
     * from it; with no entry nothing happens.
     */
    public synchronized void release(String deviceUuid, NetxmsProxyData proxyData) {
        SharedSession shared = sessions.get(key(proxyData));
        if (shared != null && --shared.claims <= 0) {
            log.info("Closing NetXMS session to '{}:{}', released by device '{}'", proxyData.getAddress(), proxyData.getPort(), deviceUuid);
            shared.session.disconnect();
            sessions.remove(key(proxyData));
        }
    }

    private static String key(NetxmsProxyData proxyData) {
        // Login "admin", address "nx1" and port 4701 give "admin@nx1:4701".
        return proxyData.getLogin() + "@" + proxyData.getAddress() + ":" + proxyData.getPort();
    }

    private static final class SharedSession {
        private final NXCSession session;
        private int claims;

        private SharedSession(NXCSession session) {
            this.session = session;
        }
    }
}
