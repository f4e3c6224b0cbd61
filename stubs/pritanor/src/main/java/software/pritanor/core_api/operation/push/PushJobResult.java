// Replaces the maker's shared library software.pritanor: the result of a config push job.
package software.pritanor.core_api.operation.push;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.core_api.operation.JobResult;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PushJobResult extends JobResult {
    private static final long serialVersionUID = 1L;

    private PushError error;
    private String promptRegex;
    private String rawDeviceOutput;
    private List<PushCommandOutput> outputs;
}
