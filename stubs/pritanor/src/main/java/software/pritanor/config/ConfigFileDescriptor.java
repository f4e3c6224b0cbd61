// Replaces the maker's shared library software.pritanor: describes a configuration file: the keys it must hold.
package software.pritanor.config;

import java.util.Set;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;

@Getter
@Builder
public class ConfigFileDescriptor {

    /** Keys that must be present with a non-blank value, or loading fails. */
    @Singular
    private final Set<String> requiredKeys;
}
