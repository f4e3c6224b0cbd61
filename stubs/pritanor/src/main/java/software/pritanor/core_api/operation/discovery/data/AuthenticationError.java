// Replaces the maker's shared library software.pritanor: why a device login failed.
package software.pritanor.core_api.operation.discovery.data;

import software.pritanor.core_api.shared.ErrorLog;

public enum AuthenticationError implements ErrorLog {
    CONNECTION_ERROR,
    CREDENTIAL_FORMAT_INVALID_ERROR,
    LOGIN_SEQUENCE_ERROR,
    LOGIN_TIMED_OUT,
    INVALID_CREDENTIALS
}
