// Replaces the maker's shared library software.pritanor: what a scan found on one address.
package software.pritanor.core_api.operation.scan.data;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ScannedDeviceResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String address;
    private String reverseDns;
    private Boolean pingAvailable;
    private Boolean sshAvailable;
    private Boolean telnetAvailable;
}
