// Replaces the maker's shared library software.pritanor: why a device connection failed.
package software.pritanor.core_api.operation.discovery.data;

import software.pritanor.core_api.shared.ErrorLog;

public enum ConnectionError implements ErrorLog {
    CONNECTION_ERROR,
    INTERNAL_ERROR,
    NX_SERVER_CONNECTION_ERROR,
    UNAVAILABLE,
    UNSUPPORTED_ALGORITHM
}
