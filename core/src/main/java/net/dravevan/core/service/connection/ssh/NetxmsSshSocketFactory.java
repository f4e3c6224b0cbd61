package net.dravevan.core.service.connection.ssh;

import com.jcraft.jsch.SocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.netxms.client.TcpProxy;

/**
 * Carries an SSH session over a NetXMS TCP proxy: JSch gets an unconnected placeholder socket
 * and reads and writes the proxy's streams.
 */
final class NetxmsSshSocketFactory implements SocketFactory {

    private final TcpProxy tcpProxy;

    NetxmsSshSocketFactory(TcpProxy tcpProxy) {
        this.tcpProxy = tcpProxy;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return new Socket();
    }

    @Override
    public InputStream getInputStream(Socket socket) throws IOException {
        return tcpProxy.getInputStream();
    }

    @Override
    public OutputStream getOutputStream(Socket socket) throws IOException {
        return tcpProxy.getOutputStream();
    }
}
