// Replaces the maker's shared library software.pritanor: what discovery found out about a device.
package software.pritanor.core_api.operation.discovery.data;

import java.io.Serializable;

import lombok.Data;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

@Data
public class DeviceInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private DeviceCliMode loginCliMode;
    private DeviceVendor deviceVendor;
    private DeviceType deviceType;
    private String deviceModel;
    private int resultPotential;
    /** Null when discovery succeeded. */
    private DeviceInfoDiscoveryError error;
}
