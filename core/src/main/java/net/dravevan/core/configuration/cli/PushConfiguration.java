/*
 * Builds the config push service bean from the NetxmsConnectionProvider and a CLI connection
 * factory provider that runs on the injected job task executor.
 */
package net.dravevan.core.configuration.cli;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.connection.netxms.NetxmsConnectionProvider;
import net.dravevan.core.service.push.CliConfigPushService;
import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.support.ExecutorServiceAdapter;

/**
 * Push Service Configuration.
 */
@Configuration
@RequiredArgsConstructor
public class PushConfiguration {

    @NonNull
    private final NetxmsConnectionProvider netxmsConnectionProvider;

    @NonNull
    private final JobThreadPoolTaskExecutor expectTaskExecutor;

    @Bean
    CliConfigPushService configPushService() {
        // ExecutorServiceAdapter presents the Spring executor as an ExecutorService. The provider
        // is new for this service, but the pool behind it is the injected executor bean.
        CliConnectionFactoryProvider cliConnectionFactoryProvider = new CliConnectionFactoryProvider(
                new ExecutorServiceAdapter(expectTaskExecutor));

        return CliConfigPushService.builder()
                .netxmsConnectionProvider(netxmsConnectionProvider)
                .cliConnectionFactoryProvider(cliConnectionFactoryProvider)
                .build();
    }
}
