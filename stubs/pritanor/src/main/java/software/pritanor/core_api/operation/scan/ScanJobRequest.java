// Replaces the maker's shared library software.pritanor: the server's request to scan networks.
package software.pritanor.core_api.operation.scan;

import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.core_api.operation.JobRequest;

/**
 * Subnets in CIDR form (a.b.c.d/n); a plain address is one host.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ScanJobRequest extends JobRequest {
    private static final long serialVersionUID = 1L;

    private Set<String> subnets;
}
