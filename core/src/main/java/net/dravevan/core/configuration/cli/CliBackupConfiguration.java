/*
 * Builds the backup service bean from the CLI backup drivers, the NetxmsConnectionProvider and a
 * CLI connection factory provider that runs its work on the injected job task executor.
 */
package net.dravevan.core.configuration.cli;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.CoreProperties;
import net.dravevan.core.service.backup.BackupService;
import net.dravevan.core.service.backup.CliBackupServiceImpl;
import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.connection.netxms.NetxmsConnectionProvider;
import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.support.ExecutorServiceAdapter;

/**
 * Backup Service Configuration.
 */
@Configuration
@RequiredArgsConstructor
public class CliBackupConfiguration {

    @NonNull
    private final CoreProperties coreProperties;

    @NonNull
    private final NetxmsConnectionProvider netxmsConnectionProvider;

    @NonNull
    private final JobThreadPoolTaskExecutor expectTaskExecutor;

    @Bean
    BackupService backupService() {
        // Each call builds its own provider, but the adapter only wraps the injected executor, so
        // tasks still run in that executor's thread pool.
        CliConnectionFactoryProvider cliConnectionFactoryProvider = new CliConnectionFactoryProvider(
                new ExecutorServiceAdapter(expectTaskExecutor));

        return CliBackupServiceImpl.builder()
                .drivers(backupDriverSet().getCliBackupDrivers())
                .netxmsConnectionProvider(netxmsConnectionProvider)
                .cliConnectionFactoryProvider(cliConnectionFactoryProvider)
                .build();
    }

    @Bean
    BackupDriverSet backupDriverSet() {
        return new BackupDriverSet(coreProperties);
    }
}
