// Replaces the maker's shared library software.pritanor: sizes of one job thread pool.
package software.pritanor.core_api.data;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ThreadPoolConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private int coreSize;
    private int maxSize;
    private int keepAliveSecs;
}
