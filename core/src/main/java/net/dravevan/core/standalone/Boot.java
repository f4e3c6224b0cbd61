/*
 * Boots a standalone client once Spring reports the application ready, in a fixed sequence: check
 * that the logging directory is accessible, load the external config file, read the config, derive
 * an access key from it, then build a TCP client configuration and connect. Any failing step logs
 * the reason, closes the application context and returns, so the connect call is reached only
 * after every check passes. Shared Spring-provided executors, scheduler and properties are
 * injected through the builder and passed straight into the client configuration.
 */
package net.dravevan.core.standalone;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.common.utils.LogUtils;
import net.dravevan.core.VersionProperties;
import net.dravevan.core.configuration.standalone.TcpProperties;
import net.dravevan.core.standalone.file.CoreConfigFile;
import net.dravevan.core.standalone.file.DravevanConfig;
import net.dravevan.core.standalone.file.DravevanConfigException;
import net.dravevan.core.standalone.negotiation.NegotiationProcessorFactoryImpl;
import net.dravevan.logging.ConfigurableLogbackLoggingSystem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.EventListener;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.TaskScheduler;

import software.pritanor.config.InitException;
import software.pritanor.crypto.DefaultStringCryptor;
import software.pritanor.crypto.StringCryptor;
import software.pritanor.tcp.DataReceiver;
import software.pritanor.tcp.client.TcpClient;
import software.pritanor.tcp.client.TcpClientConfig;
import software.pritanor.tcp.client.connection.interceptor.negotiation.ClientNegotiationProcessorFactory;
import software.pritanor.tcp.security.AccessKeyException;
import software.pritanor.tcp.security.AccessKeyFactory;
import software.pritanor.tcp.security.AccessKeyHolder;

@Builder
public class Boot {

    private static final Logger log = LoggerFactory.getLogger(Boot.class);

    @NonNull
    private final ApplicationContext applicationContext;
    @NonNull
    private final TcpProperties tcpProperties;
    @NonNull
    private final CoreConfigFile coreConfigFile;
    @NonNull
    private final TcpClient tcpClient;
    @NonNull
    private final AccessKeyFactory accessKeyFactory;
    @NonNull
    private final TaskScheduler connectionManagerTaskScheduler;
    @NonNull
    private final DataReceiver dataReceiver;
    @NonNull
    private final JobManager jobManager;
    @NonNull
    private final TaskExecutor coreIoAcceptorTaskExecutor;
    @NonNull
    private final TaskExecutor coreIoReaderTaskExecutor;
    @NonNull
    private final VersionProperties versionProperties;


    /**
     * Runs once the context has been refreshed and the application is ready, so every injected
     * bean is available before booting starts.
     */
    @EventListener
    public void onApplicationReadyEvent(ApplicationReadyEvent e) {
        startBoot();
    }

    private void startBoot() {
        log.info("Checking logging file accessibility");
        // Reports on standard error rather than through the logger, since log output cannot be
        // written when the logging directory is inaccessible.
        if (!ConfigurableLogbackLoggingSystem.HAS_ACCESS) {
            System.err.println("Boot failed, cannot access logging directory '" + getLoggingPath() + "'");
            stopApplication();
            return;
        }

        log.info("Loading external configuration file");
        try {
            // Must run before getDravevanConfig, which reads the loaded configuration.
            coreConfigFile.init();
        } catch (InitException e) {
            log.error("Boot failed, '{}'", LogUtils.getExceptionMessageChain(e));
            stopApplication();
            return;
        }

        final DravevanConfig dravevanConfig;
        try {
            dravevanConfig = coreConfigFile.getDravevanConfig();
        } catch (DravevanConfigException e) {
            log.error("Boot failed, '{}'", LogUtils.getExceptionMessageChain(e));
            stopApplication();
            return;
        }

        final AccessKeyHolder accessKeyHolder;
        try {
            // The access key string from the config becomes a holder; the holder is shared by the
            // cryptor, the negotiation factory and the client configuration.
            accessKeyHolder = accessKeyFactory.createFrom(dravevanConfig.getAccessKey());
        } catch (AccessKeyException e) {
            log.error("Boot failed, '{}'", LogUtils.getExceptionMessageChain(e));
            stopApplication();
            return;
        }

        final TcpClientConfig tcpClientConfig = getConfig(dravevanConfig, accessKeyHolder);

        // Reached only when every earlier step succeeded; the client receives the fully assembled
        // configuration.
        tcpClient.connect(tcpClientConfig);
    }

    /**
     * Merges three sources: timeouts and keep-alive from tcpProperties, address, port and key from
     * the external config, and executors, scheduler and receiver injected into this class.
     */
    private TcpClientConfig getConfig(DravevanConfig dravevanConfig, AccessKeyHolder accessKeyHolder) {
        // The communication encryption key from the access key holder is the cryptor's password,
        // so both it and the negotiation share one key source.
        StringCryptor stringCryptor = DefaultStringCryptor.builder()
                .encryptionPassword(accessKeyHolder.getCommunicationEncryptionKey())
                .build();

        ClientNegotiationProcessorFactory negotiationProcessorFactory = NegotiationProcessorFactoryImpl.builder()
                .stringCryptor(stringCryptor)
                .accessKeyHolder(accessKeyHolder)
                .jobManager(jobManager)
                .versionProperties(versionProperties)
                .build();

        return TcpClientConfig.builder()
                .keepAliveInterval(tcpProperties.getKeepAliveInterval())
                .soTimeout(tcpProperties.getSoTimeout())
                .connectTimeout(tcpProperties.getConnectTimeout())
                .applicationContext(applicationContext)
                .connectionManagerTaskScheduler(connectionManagerTaskScheduler)
                .address(dravevanConfig.getAddress())
                .port(dravevanConfig.getPort())
                .accessKeyHolder(accessKeyHolder)
                .negotiationProcessorFactory(negotiationProcessorFactory)
                .dataReceiver(dataReceiver)
                .ioAcceptorExecutor(coreIoAcceptorTaskExecutor)
                .ioReaderExecutor(coreIoReaderTaskExecutor)
                .build();
    }

    /**
     * Spring's Environment returns null when the property is unset, so the error message would
     * then show "null" as the path.
     */
    private String getLoggingPath() {
        return applicationContext.getEnvironment().getProperty("logging.file.path");
    }

    /**
     * Closing the context shuts down the Spring application; the cast requires the injected
     * context to be a ConfigurableApplicationContext.
     */
    private void stopApplication() {
        ((ConfigurableApplicationContext) applicationContext).close();
    }

}
