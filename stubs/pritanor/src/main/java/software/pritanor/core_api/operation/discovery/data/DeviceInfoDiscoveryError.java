// Replaces the maker's shared library software.pritanor: why vendor/type/model discovery failed.
package software.pritanor.core_api.operation.discovery.data;

import software.pritanor.core_api.shared.ErrorLog;

public enum DeviceInfoDiscoveryError implements ErrorLog {
    UNSUPPORTED_DEVICE,
    ENABLE_OR_CONFIGURE_MODE_SWITCH_FAILED,
    PERMISSION_DENIED_TO_REQUIRED_COMMAND,
    OUTPUT_RECOGNITION_TIMEOUT,
    CONNECTION_ERROR,
    NX_SERVER_CONNECTION_ERROR
}
