// Replaces the maker's shared library software.pritanor: how a device's enable and configure modes are
// entered. The server stores it and hands it back with the next discovery request.
package software.pritanor.core_api.operation.discovery.data;

import java.io.Serializable;
import java.util.Set;

import lombok.Data;

import software.pritanor.core_api.shared.CliModeChangeAuthMethod;
import software.pritanor.core_api.shared.CliModeChangePassword;

/**
 * Tried commands are null while a mode was never tried. A mode counts as tested once commands
 * were tried or an error was logged for it, and as present once it was entered, which is when its
 * auth method is written.
 */
@Data
public class ModeSwitchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private CliModeChangeAuthMethod enableAuthMethod;
    private CliModeChangePassword enablePassword;
    private String successfulEnableModeChangeCommand;
    private Set<String> triedEnableModeChangeCommands;
    private CliModeChangeError enableErrorLog;

    private CliModeChangeAuthMethod configureAuthMethod;
    private CliModeChangePassword configurePassword;
    private String successfulConfigureModeChangeCommand;
    private Set<String> triedConfigureModeChangeCommands;
    private CliModeChangeError configureErrorLog;

    public boolean enableModeTested() {
        return triedEnableModeChangeCommands != null || enableErrorLog != null;
    }

    public boolean configureModeTested() {
        return triedConfigureModeChangeCommands != null || configureErrorLog != null;
    }

    public boolean deviceHasEnableMode() {
        return enableAuthMethod != null;
    }

    public boolean deviceHasConfigureMode() {
        return configureAuthMethod != null;
    }
}
