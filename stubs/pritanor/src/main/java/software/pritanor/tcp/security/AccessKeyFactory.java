// Replaces the maker's shared library software.pritanor: parses an access key.
package software.pritanor.tcp.security;

public interface AccessKeyFactory {

    AccessKeyHolder createFrom(String accessKey) throws AccessKeyException;
}
