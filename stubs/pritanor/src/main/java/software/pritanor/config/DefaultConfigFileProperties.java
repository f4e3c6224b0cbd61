// Replaces the maker's shared library software.pritanor: configuration file properties read through an adapter.
package software.pritanor.config;

import lombok.Builder;
import lombok.NonNull;

import software.pritanor.config.adapter.ConfigFilePropertiesAdapter;

@Builder
public class DefaultConfigFileProperties implements ConfigFileProperties {

    @NonNull
    private final ConfigFilePropertiesAdapter adapter;

    @Override
    public void init() throws InitException {
        adapter.load();
    }

    @Override
    public String getString(String key) {
        return adapter.getString(key);
    }
}
