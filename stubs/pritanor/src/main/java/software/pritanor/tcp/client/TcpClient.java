// Replaces the maker's shared library software.pritanor: the core's TCP link to its server.
package software.pritanor.tcp.client;

import java.io.IOException;
import java.io.Serializable;

public interface TcpClient {

    /**
     * Starts connecting in the background and returns at once. The client negotiates, then hands
     * each message to the config's data receiver, and connects again whenever the link drops.
     */
    void connect(TcpClientConfig config);

    /**
     * @throws IOException when the link is not up or the write fails
     */
    void send(Serializable message) throws IOException;

    boolean isConnected();

    /**
     * Drops the link for good.
     */
    void close();
}
