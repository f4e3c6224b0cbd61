// Replaces the maker's shared library software.pritanor: how a backup was taken; stored by name.
package software.pritanor.core_api.shared;

public enum BackupType {
    CLI
}
