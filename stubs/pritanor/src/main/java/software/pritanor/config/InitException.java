// Replaces the maker's shared library software.pritanor: failure to load a configuration file.
package software.pritanor.config;

public class InitException extends Exception {
    private static final long serialVersionUID = 1L;

    public InitException(String message) {
        super(message);
    }

    public InitException(String message, Throwable cause) {
        super(message, cause);
    }
}
