// Replaces the maker's shared library software.pritanor: keep-alive messages of the TCP link. A channel
// answers PING with PONG itself and hands neither to its user.
package software.pritanor.tcp.wire;

public enum KeepAlive {
    PING,
    PONG
}
