// Replaces the maker's shared library software.pritanor: CLI mode a device session is in.
package software.pritanor.core_api.operation.discovery.data;

public enum DeviceCliMode {
    USER,
    MENU,
    ENABLE,
    CONFIGURE
}
