/*
 * Replacement of the NetXMS client library's session (org.netxms.client), which Maven Central does
 * not serve. No NetXMS server runs here: the session stands for the link to the server given by
 * its address, and each TcpProxy it sets up opens the TCP connection to the target itself, from
 * this machine, and carries the bytes both ways. The login and password are taken, but there is no
 * server to check them against: a session that has logged in with any login may set up proxies.
 */
package org.netxms.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NXCSession {

    private final String serverAddress;
    private final int serverPort;
    private final int connectTimeout;
    private volatile boolean connected;
    private volatile String login;

    public NXCSession(String serverAddress, int serverPort, int connectTimeout) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.connectTimeout = connectTimeout;
    }

    public void connect() {
        connected = true;
    }

    public void login(String login, String password) {
        this.login = login;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens a TCP connection to address:port for the node the proxy runs on.
     */
    public TcpProxy setupTcpProxy(long proxyNodeId, String address, int port) throws IOException, NXCException {
        if (!connected || login == null) {
            throw new NXCException(NXCException.COMM_FAILURE, "NetXMS session to " + serverAddress + ":" + serverPort + " is closed or not logged in");
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address, port), connectTimeout);
        } catch (IOException e) {
            socket.close();
            throw new NXCException(NXCException.REMOTE_CONNECT_FAILED,
                    "Proxy node " + proxyNodeId + " cannot connect to " + address + ":" + port, e);
        }
        return new TcpProxy(socket);
    }

    public void disconnect() {
        connected = false;
    }
}
