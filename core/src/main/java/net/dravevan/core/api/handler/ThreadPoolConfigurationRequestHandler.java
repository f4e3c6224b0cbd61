package net.dravevan.core.api.handler;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.api.Job;
import net.dravevan.core.api.JobExecutors;
import net.dravevan.core.api.job.BackupJob;
import net.dravevan.core.api.job.DiscoveryJob;
import net.dravevan.core.api.job.PushJob;
import net.dravevan.core.api.job.ScanJob;
import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.ThreadPoolConfig;
import software.pritanor.core_api.other.thread.ThreadPoolConfigurationRequest;

/**
 * Handler class for processing API requests instructing the Core to re-configure it's internal therad-pools.
 *
 */
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public final class ThreadPoolConfigurationRequestHandler {

    private static final Logger log = LoggerFactory.getLogger(ThreadPoolConfigurationRequestHandler.class);

    @NonNull
    private final JobExecutors jobExecutors;

    /**
     * Handle a thread-pool configuration request - the Core reconfigures it's internal thread-pools (executors).
     *
     * @param request thread pool configuration request
     */
    public void handleRequest(ThreadPoolConfigurationRequest request) {

        log.info("Configuring thread pool(s) to '{}'", request);

        // Pools are reconfigured one by one. If getExecutor throws for one class, the pools before
        // it keep their new settings and the later ones keep their old settings.
        configureExecutor(DiscoveryJob.class, request.getDiscoveryThreadPoolConfig());
        configureExecutor(BackupJob.class, request.getBackupThreadPoolConfig());
        configureExecutor(PushJob.class, request.getPushThreadPoolConfig());
        configureExecutor(ScanJob.class, request.getScanThreadPoolConfig());

        // The expect executor is not in the per-job map, so it has its own getter and is
        // configured last.
        configureExpectExecutor(request.getExpectThreadPoolConfig());
    }

    /**
     * A null config throws NullPointerException on its first getter. This leaves the pools handled
     * earlier in the request already changed.
     */
    private <T extends Job> void configureExecutor(Class<T> jobClass, ThreadPoolConfig config) {

        log.debug("Configuring '{}' thread pool to '{}'", jobClass.getSimpleName(), config);

        JobThreadPoolTaskExecutor executor = jobExecutors.getExecutor(jobClass);

        // All three values are applied in place to a live executor, with no validation here.
        resize(executor, config);
    }

    private void configureExpectExecutor(ThreadPoolConfig config) {

        log.debug("Configuring expect thread pool to '{}'", config);

        JobThreadPoolTaskExecutor executor = jobExecutors.getExpectExecutor();

        resize(executor, config);
    }

    /**
     * A live pool refuses a core size above its max size and a max size below its core size, so
     * a pool growing past its old max size gets the max size first.
     */
    private void resize(JobThreadPoolTaskExecutor executor, ThreadPoolConfig config) {
        if (config.getCoreSize() > executor.getMaxPoolSize()) {
            executor.setMaxPoolSize(config.getMaxSize());
            executor.setCorePoolSize(config.getCoreSize());
        } else {
            executor.setCorePoolSize(config.getCoreSize());
            executor.setMaxPoolSize(config.getMaxSize());
        }
        executor.setKeepAliveSeconds(config.getKeepAliveSecs());
    }
}
