// Replaces the maker's shared library software.pritanor: builds the Apache Commons Configuration adapter of a file.
package software.pritanor.config.adapter.apache;

import java.util.function.Supplier;

import lombok.Builder;
import lombok.NonNull;

import software.pritanor.config.ConfigFileDescriptor;
import software.pritanor.config.adapter.ConfigFilePropertiesAdapter;

/**
 * The adapter reads nothing until it is loaded.
 */
@Builder
public class ApacheConfigurationFilePropertiesAdapterFactory implements Supplier<ConfigFilePropertiesAdapter> {

    private final String path;
    @NonNull
    private final ConfigFileDescriptor configFileDescriptor;

    @Override
    public ConfigFilePropertiesAdapter get() {
        return new ApacheConfigurationFilePropertiesAdapter(path, configFileDescriptor);
    }
}
