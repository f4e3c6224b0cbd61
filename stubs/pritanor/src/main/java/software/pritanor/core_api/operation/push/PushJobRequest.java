// Replaces the maker's shared library software.pritanor: the server's request to push commands to a device.
package software.pritanor.core_api.operation.push;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.data.NetxmsProxyData;
import software.pritanor.core_api.operation.JobRequest;
import software.pritanor.core_api.shared.CliModeChangePassword;
import software.pritanor.core_api.shared.ConnectorType;
import software.pritanor.core_api.shared.DeviceType;

/**
 * A null enable/configure password means that mode was not discovered. A timeout of -1 means the
 * core's default. The commands are the raw text the core parses into single commands.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PushJobRequest extends JobRequest {
    private static final long serialVersionUID = 1L;

    private String address;
    private int port;
    private ConnectorType connectorType;
    private DeviceType deviceType;
    private Credential credentials;
    private CliModeChangePassword enablePassword;
    private CliModeChangePassword configurePassword;
    private boolean requiresEnableMode;
    private boolean requiresConfigureMode;
    private PromptMatchingMode promptMatchingMode = PromptMatchingMode.LEARNING;
    private int timeout = -1;
    private String commands;
    private String deviceUuid;
    private NetxmsProxyData netxmsProxyData;

    public boolean getRequiresEnableMode() {
        return requiresEnableMode;
    }

    public boolean getRequiresConfigureMode() {
        return requiresConfigureMode;
    }
}
