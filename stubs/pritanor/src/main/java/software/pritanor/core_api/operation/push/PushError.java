// Replaces the maker's shared library software.pritanor: why a config push failed.
package software.pritanor.core_api.operation.push;

import software.pritanor.core_api.shared.ErrorLog;

public enum PushError implements ErrorLog {
    ENABLE_SWITCH_FAILED,
    CONFIGURE_SWITCH_FAILED,
    ENABLE_MODE_NOT_SUPPORTED,
    CONFIGURE_MODE_NOT_SUPPORTED,
    CREDENTIALS_REFUSED,
    LOGIN_ERROR,
    INTERACTION_ERROR,
    CONNECTION_ERROR,
    COMMAND_PERMISSION_DENIED,
    COMMAND_NOT_SUPPORTED_BY_DEVICE
}
