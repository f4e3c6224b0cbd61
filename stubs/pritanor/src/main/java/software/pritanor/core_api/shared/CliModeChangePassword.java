// Replaces the maker's shared library software.pritanor: an enable/configure password candidate.
package software.pritanor.core_api.shared;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
public class CliModeChangePassword implements Serializable {
    private static final long serialVersionUID = 1L;

    @ToString.Exclude
    private String password;
}
