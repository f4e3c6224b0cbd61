// Replaces the maker's shared library software.pritanor: the result of a network scan job.
package software.pritanor.core_api.operation.scan;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.operation.scan.data.ScannedDeviceResult;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ScanJobResult extends JobResult {
    private static final long serialVersionUID = 1L;

    private List<ScannedDeviceResult> devices;
}
