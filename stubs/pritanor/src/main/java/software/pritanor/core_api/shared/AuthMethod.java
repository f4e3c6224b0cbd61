// Replaces the maker's shared library software.pritanor: how a device credential logs in.
package software.pritanor.core_api.shared;

public enum AuthMethod {
    PASSWORD,
    SSH_KEY
}
