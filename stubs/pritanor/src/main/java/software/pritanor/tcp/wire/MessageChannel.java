// Replaces the maker's shared library software.pritanor: the framing and message codec of the TCP link
// between core and server, used by both ends. A frame is a 4-byte big-endian length followed by
// that many bytes of one Java-serialized object.
package software.pritanor.tcp.wire;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;

/**
 * Sends may come from several threads; receives come from one reader. Reads block for at most the
 * socket's SO timeout.
 */
public class MessageChannel implements Closeable {

    static final int MAX_FRAME_LENGTH = 64 * 1024 * 1024;

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;

    public MessageChannel(Socket socket) throws IOException {
        this.socket = socket;
        this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    public void send(Serializable message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
            oos.writeObject(message);
        }
        synchronized (out) {
            out.writeInt(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }
    }

    /**
     * @return the next message other than a keep-alive
     * @throws java.io.EOFException when the other end closed the link
     */
    public Object receive() throws IOException {
        while (true) {
            int length = in.readInt();
            if (length <= 0 || length > MAX_FRAME_LENGTH) {
                throw new IOException("Invalid frame length " + length);
            }
            byte[] frame = new byte[length];
            in.readFully(frame);
            final Object message;
            try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(frame))) {
                message = ois.readObject();
            } catch (ClassNotFoundException e) {
                throw new IOException("Unknown message class " + e.getMessage(), e);
            }
            if (message == KeepAlive.PING) {
                send(KeepAlive.PONG);
            } else if (message != KeepAlive.PONG) {
                return message;
            }
        }
    }

    public String getRemoteAddress() {
        return String.valueOf(socket.getRemoteSocketAddress());
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
