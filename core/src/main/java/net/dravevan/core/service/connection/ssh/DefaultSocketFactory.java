/*
 * Gives JSch ordinary TCP sockets whose connect is bounded by a timeout in milliseconds.
 */
package net.dravevan.core.service.connection.ssh;

import com.jcraft.jsch.SocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Plain sockets connected within a timeout; JSch applies none to the TCP connect of a custom
 * factory.
 */
final class DefaultSocketFactory implements SocketFactory {

    private final int connectTimeout;

    private DefaultSocketFactory(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    static DefaultSocketFactory newInstance(int connectTimeoutMs) {
        return new DefaultSocketFactory(connectTimeoutMs);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        final Socket socket = new Socket();
        try {
            // Per Socket.connect, a timeout of 0 waits without limit, and a timeout raises
            // SocketTimeoutException, which is an IOException.
            socket.connect(new InetSocketAddress(host, port), connectTimeout);
        } catch (IOException e) {
            // The socket is closed before the failure is rethrown, so a failed connect does not
            // keep its resources open.
            socket.close();
            throw e;
        }
        return socket;
    }

    @Override
    public InputStream getInputStream(Socket socket) throws IOException {
        // Both stream methods hand back the socket's own streams unchanged.
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream(Socket socket) throws IOException {
        return socket.getOutputStream();
    }
}
