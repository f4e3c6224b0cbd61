// Replaces the maker's shared library software.pritanor: an error code that the server logs with a device job
// (its lowercased toString is stored); the error enums implement it.
package software.pritanor.core_api.shared;

public interface ErrorLog {
}
