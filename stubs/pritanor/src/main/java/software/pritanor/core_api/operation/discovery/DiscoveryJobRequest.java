// Replaces the maker's shared library software.pritanor: the server's request to discover a device.
package software.pritanor.core_api.operation.discovery;

import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.core_api.data.Connector;
import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.data.NetxmsProxyData;
import software.pritanor.core_api.operation.JobRequest;
import software.pritanor.core_api.operation.discovery.data.ModeSwitchResult;
import software.pritanor.core_api.shared.CliModeChangePassword;

/**
 * Connectors and credentials are candidates, tried in list order. The mode switch result is the
 * one stored from an earlier discovery of the device, or null.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DiscoveryJobRequest extends JobRequest {
    private static final long serialVersionUID = 1L;

    private String address;
    private List<Connector> connectors;
    private List<Credential> credentials;
    private Set<CliModeChangePassword> enablePasswords;
    private Set<CliModeChangePassword> configurePasswords;
    private ModeSwitchResult modeSwitchResult;
    private String deviceUuid;
    private NetxmsProxyData netxmsProxyData;
}
