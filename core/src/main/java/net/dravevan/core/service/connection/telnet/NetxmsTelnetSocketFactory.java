/*
 * Lets a telnet client run over one NetXMS TCP proxy that is already connected to the device.
 * Every socket the factory makes is a ProxySocket that ignores host and port, skips connecting,
 * reports itself connected, and reads and writes the proxy's streams. All sockets from one factory
 * therefore share the same proxy streams.
 */
package net.dravevan.core.service.connection.telnet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.SocketFactory;

import org.netxms.client.TcpProxy;

/**
 * Carries a telnet session over a NetXMS TCP proxy: the sockets handed to the telnet client do
 * not connect anywhere and use the proxy's streams.
 */
final class NetxmsTelnetSocketFactory extends SocketFactory {

    private final TcpProxy tcpProxy;

    NetxmsTelnetSocketFactory(TcpProxy tcpProxy) {
        this.tcpProxy = tcpProxy;
    }

    /**
     * All five overloads ignore their arguments, because where to connect was fixed when the proxy
     * was set up.
     */
    @Override
    public Socket createSocket() {
        return new ProxySocket();
    }

    @Override
    public Socket createSocket(String host, int port) {
        return new ProxySocket();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return new ProxySocket();
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return new ProxySocket();
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return new ProxySocket();
    }

    /**
     * An inner class, so every socket reaches the factory's tcpProxy.
     */
    private final class ProxySocket extends Socket {

        @Override
        public void connect(SocketAddress endpoint, int timeout) {
            // the proxy is already connected to the device
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return tcpProxy.getInputStream();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return tcpProxy.getOutputStream();
        }

        /**
         * A plain Socket that never connected reports false, so this override keeps a client that
         * checks the state from treating the socket as unusable.
         */
        @Override
        public boolean isConnected() {
            return true;
        }
    }
}
