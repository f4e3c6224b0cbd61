// Replaces the maker's shared library software.pritanor: how a device is reached; stored by name.
package software.pritanor.core_api.shared;

public enum ConnectorType {
    SSH,
    TELNET,
    HTTP,
    HTTPS
}
