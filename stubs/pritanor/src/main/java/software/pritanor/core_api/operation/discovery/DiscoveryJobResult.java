// Replaces the maker's shared library software.pritanor: the result of a discovery job.
package software.pritanor.core_api.operation.discovery;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.core_api.data.Connector;
import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;
import software.pritanor.core_api.operation.discovery.data.DeviceInfoResult;
import software.pritanor.core_api.operation.discovery.data.ModeSwitchResult;

/**
 * The connector and credential that worked, or the error that stopped discovery before login,
 * then the device info and mode switch parts (null until a phase writes them).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DiscoveryJobResult extends JobResult {
    private static final long serialVersionUID = 1L;

    private Connector connector;
    private Credential credential;
    private ConnectionError connectionError;
    private AuthenticationError authenticationError;
    private DeviceInfoResult deviceInfoResult;
    private ModeSwitchResult modeSwitchResult;

    public DeviceInfoResult getOrCreateDeviceInfoResult() {
        if (deviceInfoResult == null) {
            deviceInfoResult = new DeviceInfoResult();
        }
        return deviceInfoResult;
    }

    public ModeSwitchResult getOrCreateModeSwitchResult() {
        if (modeSwitchResult == null) {
            modeSwitchResult = new ModeSwitchResult();
        }
        return modeSwitchResult;
    }
}
