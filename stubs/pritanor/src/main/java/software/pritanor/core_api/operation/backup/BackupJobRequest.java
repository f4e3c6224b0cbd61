// Replaces the maker's shared library software.pritanor: the server's request to back up a device's configuration.
package software.pritanor.core_api.operation.backup;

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
 * A null enable/configure password means that mode was not discovered. stripSensitiveData asks
 * the core to remove secrets from the backup where the device's driver can.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BackupJobRequest extends JobRequest {
    private static final long serialVersionUID = 1L;

    private String address;
    private int port;
    private ConnectorType connectorType;
    private DeviceType deviceType;
    private Credential credentials;
    private CliModeChangePassword enablePassword;
    private CliModeChangePassword configurePassword;
    private boolean stripSensitiveData;
    private String deviceUuid;
    private NetxmsProxyData netxmsProxyData;
}
