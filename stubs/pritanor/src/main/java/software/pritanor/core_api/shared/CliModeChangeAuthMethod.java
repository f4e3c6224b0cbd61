// Replaces the maker's shared library software.pritanor: which password opened an enable/configure mode.
package software.pritanor.core_api.shared;

public enum CliModeChangeAuthMethod {
    NONE,
    EMPTY_PASSWORD,
    LOGIN_PASSWORD,
    MODE_CHANGE_PASSWORD
}
