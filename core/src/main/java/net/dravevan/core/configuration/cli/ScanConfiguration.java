/*
 * Builds the scan service bean from the core properties and a CLI connection factory provider that
 * runs on the injected job task executor. Unlike the other CLI services, it takes no
 * NetxmsConnectionProvider.
 */
package net.dravevan.core.configuration.cli;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.CoreProperties;
import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.scan.ScanService;
import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.support.ExecutorServiceAdapter;

@Configuration
@RequiredArgsConstructor
public class ScanConfiguration {

    /**
     * Passed straight through to ScanService.
     */
    @NonNull
    private final CoreProperties coreProperties;

    @NonNull
    private final JobThreadPoolTaskExecutor expectTaskExecutor;

    @Bean
    public ScanService scanService() {
        // ExecutorServiceAdapter lets the provider submit work to the Spring-managed pool through
        // the ExecutorService interface.
        CliConnectionFactoryProvider cliConnectionFactoryProvider = new CliConnectionFactoryProvider(
                new ExecutorServiceAdapter(expectTaskExecutor));

        return ScanService.builder()
                .coreProperties(coreProperties)
                .cliConnectionFactoryProvider(cliConnectionFactoryProvider)
                .build();
    }
}
