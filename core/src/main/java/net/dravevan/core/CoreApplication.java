/*
 * Spring configuration of the core. It scans net.dravevan.core, binds CoreProperties and
 * VersionProperties, and defines the beans that make up the RequestReceiver. requestReceiver gets
 * the registry, the response sender and the thread-pool handler by calling the other @Bean
 * methods. In a @Configuration class those calls return the context's singletons rather than new
 * objects, so the receiver, every job and any other user of these beans share one registry and one
 * sender.
 */
package net.dravevan.core;

import net.dravevan.core.api.ForwardingResponseSender;
import net.dravevan.core.api.JobExecutors;
import net.dravevan.core.api.RequestReceiverImpl;
import net.dravevan.core.api.handler.ThreadPoolConfigurationRequestHandler;
import net.dravevan.core.api.registry.JobRegistry;
import net.dravevan.core.service.backup.BackupService;
import net.dravevan.core.service.connection.netxms.NetxmsConnectionProvider;
import net.dravevan.core.service.discovery.DiscoveryService;
import net.dravevan.core.service.push.CliConfigPushService;
import net.dravevan.core.service.scan.ScanService;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import software.pritanor.core_api.RequestReceiver;

/**
 * The core: its configurations (found by the scan) and the beans through which requests come in
 * and results go out.
 */
@Configuration
@ComponentScan("net.dravevan.core")
@EnableConfigurationProperties({CoreProperties.class, VersionProperties.class})
public class CoreApplication {

    // The single registry that RequestReceiverImpl registers jobs into and that each Job leaves
    // when it finishes.
    @Bean
    public JobRegistry jobRegistry() {
        return new JobRegistry();
    }

    // Jobs send their results into this bean; until something sets its delegate, every result is
    // only logged.
    @Bean
    public ForwardingResponseSender forwardingResponseSender() {
        return new ForwardingResponseSender();
    }

    // CoreProperties declares only the scan ports itself, so getConnectTimeout comes from
    // CliProperties.
    @Bean
    public NetxmsConnectionProvider netxmsConnectionProvider(CoreProperties coreProperties) {
        return new NetxmsConnectionProvider(coreProperties.getConnectTimeout());
    }

    @Bean
    public ThreadPoolConfigurationRequestHandler threadPoolConfigurationRequestHandler(JobExecutors jobExecutors) {
        return ThreadPoolConfigurationRequestHandler.builder().jobExecutors(jobExecutors).build();
    }

    @Bean
    public RequestReceiver requestReceiver(JobExecutors jobExecutors, CoreProperties coreProperties,
                                           DiscoveryService discoveryService, BackupService backupService,
                                           CliConfigPushService configPushService, ScanService scanService) {
        // Every collaborator is required by the builder's null checks, and both jobExecutors and
        // the handler get the same JobExecutors bean.
        return RequestReceiverImpl.builder()
                .jobExecutors(jobExecutors)
                .jobRegistry(jobRegistry())
                .responseSender(forwardingResponseSender())
                .coreProperties(coreProperties)
                .discoveryService(discoveryService)
                .backupService(backupService)
                .pushService(configPushService)
                .scanService(scanService)
                .threadPoolConfigurationRequestHandler(threadPoolConfigurationRequestHandler(jobExecutors))
                .build();
    }
}
