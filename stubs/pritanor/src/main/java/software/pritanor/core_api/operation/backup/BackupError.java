// Replaces the maker's shared library software.pritanor: why a backup failed.
package software.pritanor.core_api.operation.backup;

import software.pritanor.core_api.shared.ErrorLog;

public enum BackupError implements ErrorLog {
    ENABLE_SWITCH_FAILED,
    CONFIGURE_SWITCH_FAILED,
    ENABLE_MODE_NOT_SUPPORTED,
    CONFIGURE_MODE_NOT_SUPPORTED,
    CREDENTIALS_REFUSED,
    LOGIN_ERROR,
    INTERACTION_ERROR,
    CONNECTION_ERROR,
    UNSUPPORTED_DEVICE
}
