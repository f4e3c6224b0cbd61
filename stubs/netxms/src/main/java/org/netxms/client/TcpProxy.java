/*
 * Replacement of the NetXMS client library's TCP proxy (org.netxms.client), which Maven Central
 * does not serve. It carries the bytes of one TCP connection to the target through its streams.
 */
package org.netxms.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TcpProxy {

    private final Socket socket;

    TcpProxy(Socket socket) {
        this.socket = socket;
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // closing anyway
        }
    }
}
