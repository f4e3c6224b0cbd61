// Replaces the maker's shared library software.pritanor: read access to an external configuration file.
package software.pritanor.config;

public interface ConfigFileProperties {

    /**
     * Loads the file and checks it against its descriptor. Must succeed before values are read.
     */
    void init() throws InitException;

    /**
     * @return the trimmed value, or null when the key is absent
     */
    String getString(String key);
}
