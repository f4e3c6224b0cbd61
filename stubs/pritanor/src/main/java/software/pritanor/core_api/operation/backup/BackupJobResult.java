// Replaces the maker's shared library software.pritanor: the result of a backup job.
package software.pritanor.core_api.operation.backup;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.shared.BackupType;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BackupJobResult extends JobResult {
    private static final long serialVersionUID = 1L;

    private BackupError error;
    private BackupType type;
    @ToString.Exclude
    private String backup;
    @ToString.Exclude
    private String rawDeviceOutput;
}
