// Replaces the maker's shared library software.pritanor: base of the job results a core sends back.
package software.pritanor.core_api.operation;

import java.io.Serializable;

import lombok.Data;

/**
 * Carries the job id of the request it answers.
 */
@Data
public abstract class JobResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jobId;
}
