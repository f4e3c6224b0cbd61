// Replaces the maker's shared library software.pritanor: error of a custom interaction (config push) stored with its output group.
package software.pritanor.core_api.data.api;

public enum InteractionError {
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
