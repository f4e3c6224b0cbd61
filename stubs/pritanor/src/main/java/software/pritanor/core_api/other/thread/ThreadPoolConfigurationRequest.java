// Replaces the maker's shared library software.pritanor: the server's request to resize the core's job pools.
package software.pritanor.core_api.other.thread;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

import software.pritanor.core_api.data.ThreadPoolConfig;

@Data
@AllArgsConstructor
public class ThreadPoolConfigurationRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private ThreadPoolConfig discoveryThreadPoolConfig;
    private ThreadPoolConfig backupThreadPoolConfig;
    private ThreadPoolConfig pushThreadPoolConfig;
    private ThreadPoolConfig scanThreadPoolConfig;
    private ThreadPoolConfig expectThreadPoolConfig;
}
