// Replaces the maker's shared library software.pritanor: makes the negotiation processor of each new connection.
package software.pritanor.tcp.client.connection.interceptor.negotiation;

public interface ClientNegotiationProcessorFactory {

    ClientNegotiationProcessor create();
}
