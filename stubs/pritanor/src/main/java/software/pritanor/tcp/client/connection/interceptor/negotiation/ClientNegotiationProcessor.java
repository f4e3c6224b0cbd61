// Replaces the maker's shared library software.pritanor: the client side of the handshake run on each new
// connection before any data flows.
package software.pritanor.tcp.client.connection.interceptor.negotiation;

import java.io.IOException;

import software.pritanor.tcp.wire.MessageChannel;

public interface ClientNegotiationProcessor {

    /**
     * Returns normally once the server has accepted this client. Any exception drops the
     * connection, and the client tries again later.
     */
    void negotiate(MessageChannel channel) throws IOException;
}
