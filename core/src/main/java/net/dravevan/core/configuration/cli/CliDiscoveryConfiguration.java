/*
 * Builds the discovery service bean, a CliDiscoveryServiceImpl holding the
 * NetxmsConnectionProvider, a CLI connection factory provider backed by the injected job task
 * executor, and one processor for each discovery step: ports, credentials, device info, extended
 * info, firmware, addresses and mode. Every processor is created here with new, so none of them is
 * a Spring bean or gets dependencies injected. Only the device info processor is given drivers.
 */
package net.dravevan.core.configuration.cli;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.connection.netxms.NetxmsConnectionProvider;
import net.dravevan.core.service.discovery.CliDiscoveryServiceImpl;
import net.dravevan.core.service.discovery.DiscoveryService;
import net.dravevan.core.service.discovery.processor.DeviceAddressesDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.DeviceExtendedInfoDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.DeviceFirmwareDataDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.PortDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.credential.CredentialDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.info.DeviceInfoDiscoveryProcessor;
import net.dravevan.core.service.discovery.processor.mode.DeviceModeDiscoveryProcessor;
import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.support.ExecutorServiceAdapter;

@Configuration
@RequiredArgsConstructor
public class CliDiscoveryConfiguration {

    @NonNull
    private final NetxmsConnectionProvider netxmsConnectionProvider;

    @NonNull
    private final JobThreadPoolTaskExecutor expectTaskExecutor;

    @Bean
    public DiscoveryService discoveryService() {
        // A fresh provider for this service, wrapping the injected task executor through
        // ExecutorServiceAdapter so its tasks run in that executor's pool.
        CliConnectionFactoryProvider cliConnectionFactoryProvider = new CliConnectionFactoryProvider(
                new ExecutorServiceAdapter(expectTaskExecutor));

        return CliDiscoveryServiceImpl.builder()
                .netxmsConnectionProvider(netxmsConnectionProvider)
                .cliConnectionFactoryProvider(cliConnectionFactoryProvider)
                .portDiscoveryProcessor(new PortDiscoveryProcessor())
                .credentialDiscoveryProcessor(new CredentialDiscoveryProcessor())
                .deviceInfoDiscoveryProcessor(new DeviceInfoDiscoveryProcessor(DiscoveryDriverSet.INSTANCE.getCliDiscoveryDrivers()))
                .deviceExtendedInfoDiscoveryProcessor(new DeviceExtendedInfoDiscoveryProcessor())
                .deviceFirmwareDataDiscoveryProcessor(new DeviceFirmwareDataDiscoveryProcessor())
                .deviceAddressesDiscoveryProcessor(new DeviceAddressesDiscoveryProcessor())
                .deviceModeDiscoveryProcessor(new DeviceModeDiscoveryProcessor())
                .build();
    }
}
