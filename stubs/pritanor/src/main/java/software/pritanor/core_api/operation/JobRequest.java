// Replaces the maker's shared library software.pritanor: base of the job requests the server sends to a core.
package software.pritanor.core_api.operation;

import java.io.Serializable;

import lombok.Data;

/**
 * The job id is chosen by the server; the core copies it into the job's result.
 */
@Data
public abstract class JobRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jobId;
}
