// Replaces the maker's shared library software.pritanor: the output of one pushed command.
package software.pritanor.core_api.operation.push;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * The exception is set on the command that stopped the push.
 */
@Data
@Builder
@AllArgsConstructor
public class PushCommandOutput implements Serializable {
    private static final long serialVersionUID = 1L;

    private String beforeCommandPrompt;
    private String afterCommandPrompt;
    private String command;
    private String output;
    private Exception exception;
}
