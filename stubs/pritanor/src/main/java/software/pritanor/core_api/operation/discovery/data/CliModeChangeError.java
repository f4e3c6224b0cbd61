// Replaces the maker's shared library software.pritanor: why an enable/configure mode switch failed.
package software.pritanor.core_api.operation.discovery.data;

import software.pritanor.core_api.shared.ErrorLog;

public enum CliModeChangeError implements ErrorLog {
    MODE_SWITCH_HOOK_ERROR,
    NO_VALID_PASSWORD,
    NO_VALID_MODE_CHANGE_COMMAND,
    OUTPUT_RECOGNITION_TIMEOUT,
    CONNECTION_ERROR,
    NX_SERVER_CONNECTION_ERROR
}
