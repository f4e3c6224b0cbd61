// Replaces the maker's shared library software.pritanor: a refused or malformed handshake.
package software.pritanor.tcp.client.connection.interceptor.negotiation;

import java.io.IOException;

public class NegotiationException extends IOException {
    private static final long serialVersionUID = 1L;

    public NegotiationException(String message) {
        super(message);
    }
}
