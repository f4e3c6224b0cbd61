/*
 * Spring configuration that builds one thread-pool executor per job type, plus one named expect,
 * and bundles them into a JobExecutors bean keyed by job class so callers can pick the pool that
 * matches a job. The five executors differ only in their thread name prefix. A nested
 * configuration, active only under the standalone profile, adds two core I/O executors with fixed
 * core pool sizes.
 */
package net.dravevan.core.configuration;

import com.google.common.collect.Maps;

import java.util.Map;

import net.dravevan.core.api.Job;
import net.dravevan.core.api.JobExecutors;
import net.dravevan.core.api.job.BackupJob;
import net.dravevan.core.api.job.DiscoveryJob;
import net.dravevan.core.api.job.PushJob;
import net.dravevan.core.api.job.ScanJob;
import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
public class ExecutorConfiguration {

    @Bean
    public JobExecutors jobExecutors() {
        // The expected size of 4 matches the four job classes put below; it is only a sizing hint,
        // so adding a job type just needs another put here.
        Map<Class<? extends Job>, JobThreadPoolTaskExecutor> executorMap = Maps.newHashMapWithExpectedSize(4);

        // In a Spring @Configuration class, calling a bean method returns the container's managed
        // singleton rather than a new instance, so this map holds the same executors that other
        // beans are given.
        executorMap.put(DiscoveryJob.class, discoveryTaskExecutor());
        executorMap.put(BackupJob.class, backupTaskExecutor());
        executorMap.put(PushJob.class, pushTaskExecutor());
        executorMap.put(ScanJob.class, networkScanTaskExecutor());

        // The expect executor is passed through its own builder call instead of the map, so it is
        // never chosen by job class.
        return JobExecutors.builder().executors(executorMap).expectExecutor(expectTaskExecutor()).build();
    }

    @Bean
    public JobThreadPoolTaskExecutor discoveryTaskExecutor() {
        JobThreadPoolTaskExecutor executor = new JobThreadPoolTaskExecutor();
        // The thread name prefix is what tells a discovery thread apart in thread dumps and logs,
        // since the settings below are identical in all five executors.
        executor.setThreadNamePrefix("discovery-");
        executor.setThreadPriority(Thread.MIN_PRIORITY);
        // Letting core threads time out allows an idle pool to give back all of its threads.
        executor.setAllowCoreThreadTimeOut(true);
        executor.setQueueCapacity(0);

        return executor;
    }

    @Bean
    public JobThreadPoolTaskExecutor backupTaskExecutor() {
        JobThreadPoolTaskExecutor executor = new JobThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("backup-");
        executor.setThreadPriority(Thread.MIN_PRIORITY);
        executor.setAllowCoreThreadTimeOut(true);
        executor.setQueueCapacity(0);
        return executor;
    }

    @Bean
    public JobThreadPoolTaskExecutor networkScanTaskExecutor() {
        JobThreadPoolTaskExecutor executor = new JobThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("scan-");
        executor.setThreadPriority(Thread.MIN_PRIORITY);
        executor.setAllowCoreThreadTimeOut(true);
        executor.setQueueCapacity(0);
        return executor;
    }

    @Bean
    public JobThreadPoolTaskExecutor pushTaskExecutor() {
        JobThreadPoolTaskExecutor executor = new JobThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("push-");
        executor.setThreadPriority(Thread.MIN_PRIORITY);
        executor.setAllowCoreThreadTimeOut(true);
        executor.setQueueCapacity(0);
        return executor;
    }

    @Bean
    public JobThreadPoolTaskExecutor expectTaskExecutor() {
        JobThreadPoolTaskExecutor executor = new JobThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("expect-");
        executor.setThreadPriority(Thread.MIN_PRIORITY);
        executor.setAllowCoreThreadTimeOut(true);
        executor.setQueueCapacity(0);
        return executor;
    }

    /**
     * These two executors set only a core pool size and a name prefix, so every other setting
     * keeps the executor's default, unlike the job executors above.
     */
    @Profile("standalone")
    @Configuration
    static class StandaloneExecutorConfiguration {

        @Bean
        public JobThreadPoolTaskExecutor coreIoAcceptorTaskExecutor() {
            JobThreadPoolTaskExecutor executor = new JobThreadPoolTaskExecutor();
            executor.setCorePoolSize(5);
            executor.setThreadNamePrefix("core-io-acceptor-");
            return executor;
        }

        @Bean
        public JobThreadPoolTaskExecutor coreIoReaderTaskExecutor() {
            JobThreadPoolTaskExecutor executor = new JobThreadPoolTaskExecutor();
            executor.setCorePoolSize(10);
            executor.setThreadNamePrefix("core-io-reader-");
            return executor;
        }

    }
}
