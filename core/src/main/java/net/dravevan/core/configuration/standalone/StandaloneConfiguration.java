/*
 * Wires the standalone runtime of the core. It builds the config-file reader from the path in
 * CoreConfigProperties, along with the TCP client and response sender, the job manager, a retry
 * scheduler and an access key factory. All of these, plus the constructor-injected collaborators,
 * are then passed to one Boot object. Because the @Bean methods call each other inside a
 * @Configuration class, Spring returns the existing singleton rather than a new object, so Boot,
 * the job manager and the response sender share one TcpClient. A nested configuration then
 * installs the TCP response sender as the forwarding sender's delegate.
 */
package net.dravevan.core.configuration.standalone;

import net.dravevan.core.VersionProperties;
import net.dravevan.core.api.ForwardingResponseSender;
import net.dravevan.core.api.registry.JobRegistry;
import net.dravevan.core.standalone.Boot;
import net.dravevan.core.standalone.DataReceiverImpl;
import net.dravevan.core.standalone.JobManager;
import net.dravevan.core.standalone.JobManagerImpl;
import net.dravevan.core.standalone.TcpResponseSender;
import net.dravevan.core.standalone.file.CoreConfigFile;
import net.dravevan.core.standalone.file.DefaultCoreConfigFile;
import net.dravevan.core.standalone.file.cfg.CoreConfigDescriptorHolder;
import net.dravevan.core.standalone.file.cfg.CoreConfigProperties;
import net.dravevan.core.util.JobThreadPoolTaskExecutor;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Profile;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

import software.pritanor.config.ConfigFileProperties;
import software.pritanor.config.DefaultConfigFileProperties;
import software.pritanor.config.adapter.apache.ApacheConfigurationFilePropertiesAdapterFactory;
import software.pritanor.core_api.RequestReceiver;
import software.pritanor.tcp.DataReceiver;
import software.pritanor.tcp.client.SpringTcpClient;
import software.pritanor.tcp.client.TcpClient;
import software.pritanor.tcp.security.AccessKeyFactory;
import software.pritanor.tcp.security.DefaultAccessKeyFactory;

/**
 * Beans here exist only under the standalone profile. The annotations bind TcpProperties and
 * CoreConfigProperties and import ResponseSenderConfiguration, so the delegate wiring always loads
 * together with this class.
 */
@Configuration
@Profile("standalone")
@EnableConfigurationProperties({
    TcpProperties.class,
    CoreConfigProperties.class
})
@Import(StandaloneConfiguration.ResponseSenderConfiguration.class)
public class StandaloneConfiguration {

  private final ApplicationContext applicationContext;

  private final JobRegistry jobRegistry;

  private final RequestReceiver requestReceiver;

  private final JobThreadPoolTaskExecutor coreIoAcceptorTaskExecutor;

  // Same type as coreIoAcceptorTaskExecutor. The two go to separate Boot builder setters, so
  // swapping them swaps which pool Boot uses for each role.
  private final JobThreadPoolTaskExecutor coreIoReaderTaskExecutor;

  private final VersionProperties versionProperties;
  private final TcpProperties tcpProperties;
  private final CoreConfigProperties coreConfigProperties;

  // Built over the adapter that factory() produces. coreConfigFile() reaches this bean through the
  // container, so both see the same instance.
  @Bean
  ConfigFileProperties configFileProperties() {
    return DefaultConfigFileProperties.builder()
        .adapter(factory().get())
        .build();
  }

  @Bean
  CoreConfigFile coreConfigFile() {
    return DefaultCoreConfigFile.builder()
        .configFileProperties(configFileProperties())
        .build();
  }

  // Not a bean, so each call makes a new factory. Its only caller is configFileProperties(), which
  // Spring runs once for its singleton.
  private ApacheConfigurationFilePropertiesAdapterFactory factory() {
    return ApacheConfigurationFilePropertiesAdapterFactory.builder()
        .path(coreConfigProperties.getPath())
        .configFileDescriptor(CoreConfigDescriptorHolder.CONFIG_FILE_DESCRIPTOR)
        .build();
  }

  @Bean
  DataReceiver dataReceiver() {
    return new DataReceiverImpl(requestReceiver);
  }

  // initialize() is called here so the thread pool exists before Boot receives the scheduler. Its
  // threads are named with the conn-retry- prefix.
  @Bean
  TaskScheduler connectionManagerTaskScheduler() {
    ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
    scheduler.setThreadNamePrefix("conn-retry-");

    scheduler.initialize();

    return scheduler;
  }

  @Bean
  AccessKeyFactory accessKeyFactory() {
    return new DefaultAccessKeyFactory();
  }

  // tcpClient() resolves to the container's singleton, so responses leave through the same client
  // that Boot is given.
  @Bean
  TcpResponseSender tcpResponseSender() {
    return new TcpResponseSender(tcpClient());
  }

  // Gets the injected registry and the same TcpResponseSender bean that the nested configuration
  // installs as the delegate.
  @Bean
  JobManager jobManager() {
    return JobManagerImpl.builder()
        .jobRegistry(jobRegistry)
        .tcpResponseSender(tcpResponseSender())
        .build();
  }

  @Bean
  TcpClient tcpClient() {
    return new SpringTcpClient();
  }

  // Each builder argument is either a constructor-injected dependency or another @Bean of this
  // class. Those calls resolve to existing singletons, so Boot is assembled from shared instances,
  // not fresh copies.
  @Bean
  Boot boot() {
    return Boot.builder()
        .applicationContext(applicationContext)
        .tcpProperties(tcpProperties)
        .connectionManagerTaskScheduler(connectionManagerTaskScheduler())
        .coreConfigFile(coreConfigFile())
        .tcpClient(tcpClient())
        .accessKeyFactory(accessKeyFactory())
        .dataReceiver(dataReceiver())
        .jobManager(jobManager())
        .coreIoAcceptorTaskExecutor(coreIoAcceptorTaskExecutor)
        .coreIoReaderTaskExecutor(coreIoReaderTaskExecutor)
        .versionProperties(versionProperties)
        .build();
  }

  public StandaloneConfiguration(
      final ApplicationContext applicationContext,
      final JobRegistry jobRegistry,
      final RequestReceiver requestReceiver,
      final JobThreadPoolTaskExecutor coreIoAcceptorTaskExecutor,
      final JobThreadPoolTaskExecutor coreIoReaderTaskExecutor,
      final VersionProperties versionProperties,
      final TcpProperties tcpProperties,
      final CoreConfigProperties coreConfigProperties) {
    this.applicationContext = applicationContext;
    this.jobRegistry = jobRegistry;
    this.requestReceiver = requestReceiver;
    this.coreIoAcceptorTaskExecutor = coreIoAcceptorTaskExecutor;
    this.coreIoReaderTaskExecutor = coreIoReaderTaskExecutor;
    this.versionProperties = versionProperties;
    this.tcpProperties = tcpProperties;
    this.coreConfigProperties = coreConfigProperties;
  }

  // A separate configuration, imported above, so its constructor receives the finished
  // TcpResponseSender bean along with the ForwardingResponseSender.
  @Configuration
  @Profile("standalone")
  public static class ResponseSenderConfiguration implements InitializingBean {

    private final ForwardingResponseSender forwardingResponseSender;
    private final TcpResponseSender tcpResponseSender;

    /**
     * Runs after construction, when both senders are already injected. From this point the
     * forwarding sender holds the TCP sender as its delegate.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
      forwardingResponseSender.setDelegate(tcpResponseSender);
    }

    public ResponseSenderConfiguration(
        final ForwardingResponseSender forwardingResponseSender,
        final TcpResponseSender tcpResponseSender) {
      this.forwardingResponseSender = forwardingResponseSender;
      this.tcpResponseSender = tcpResponseSender;
    }
  }
}
