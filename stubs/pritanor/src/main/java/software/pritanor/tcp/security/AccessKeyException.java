// Replaces the maker's shared library software.pritanor: an access key that cannot be used.
package software.pritanor.tcp.security;

public class AccessKeyException extends Exception {
    private static final long serialVersionUID = 1L;

    public AccessKeyException(String message) {
        super(message);
    }

    public AccessKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
