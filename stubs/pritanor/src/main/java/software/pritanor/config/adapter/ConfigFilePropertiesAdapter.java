// Replaces the maker's shared library software.pritanor: access to one configuration file format.
package software.pritanor.config.adapter;

import software.pritanor.config.InitException;

public interface ConfigFilePropertiesAdapter {

    void load() throws InitException;

    /**
     * @throws IllegalStateException when the file was not loaded
     */
    String getString(String key);
}
