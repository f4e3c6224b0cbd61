package net.dravevan.core.service.connection.netxms;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.netxms.client.NXCException;
import org.netxms.client.NXCSession;
import org.netxms.client.TcpProxy;

/**
 * A NetXMS server session (shared by all jobs using that server) together with the proxy node
 * that opens TCP connections to devices for one job.
 */
@RequiredArgsConstructor
public class NetxmsConnection {

    private final NXCSession session;
    private final long proxyNodeId;

    /**
     * Opens a TCP proxy to the device. Throws IllegalStateException when the NetXMS session is no
     * longer connected.
     */
    public TcpProxy setupProxy(String address, int port) throws IOException, NXCException {
        if (!session.isConnected()) {
            throw new IllegalStateException("NetXMS session is not connected");
        }
        return session.setupTcpProxy(proxyNodeId, address, port);
    }
}
