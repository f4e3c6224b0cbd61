// Replaces the maker's shared library software.pritanor: a properties file read with Apache Commons Configuration.
package software.pritanor.config.adapter.apache;

import java.io.File;

import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.configuration2.io.FileHandler;

import software.pritanor.config.ConfigFileDescriptor;
import software.pritanor.config.InitException;
import software.pritanor.config.adapter.ConfigFilePropertiesAdapter;

public class ApacheConfigurationFilePropertiesAdapter implements ConfigFilePropertiesAdapter {

    private final String path;
    private final ConfigFileDescriptor descriptor;
    private volatile PropertiesConfiguration configuration;

    ApacheConfigurationFilePropertiesAdapter(String path, ConfigFileDescriptor descriptor) {
        this.path = path;
        this.descriptor = descriptor;
    }

    @Override
    public void load() throws InitException {
        if (path == null || path.trim().isEmpty()) {
            throw new InitException("No configuration file path is set");
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new InitException("Configuration file '" + path + "' does not exist or cannot be read");
        }
        final PropertiesConfiguration loaded = new PropertiesConfiguration();
        try {
            new FileHandler(loaded).load(file);
        } catch (ConfigurationException e) {
            throw new InitException("Configuration file '" + path + "' cannot be loaded", e);
        }
        for (String key : descriptor.getRequiredKeys()) {
            String value = loaded.getString(key);
            if (value == null || value.trim().isEmpty()) {
                throw new InitException("Configuration file '" + path + "' has no value for required key '" + key + "'");
            }
        }
        configuration = loaded;
    }

    @Override
    public String getString(String key) {
        PropertiesConfiguration current = configuration;
        if (current == null) {
            throw new IllegalStateException("Configuration file '" + path + "' is not loaded");
        }
        String value = current.getString(key);
        return value == null ? null : value.trim();
    }
}
