// Replaces the maker's shared library software.pritanor: a device login credential.
package software.pritanor.core_api.data;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

import software.pritanor.core_api.shared.AuthMethod;

/**
 * The password and SSH key never appear in toString, since credentials are logged.
 */
@Data
@Builder
@AllArgsConstructor
public class Credential implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username;
    @ToString.Exclude
    private String password;
    private AuthMethod authMethod;
    /** Private key text (PEM) when the method is SSH_KEY. */
    @ToString.Exclude
    private String sshKey;
}
