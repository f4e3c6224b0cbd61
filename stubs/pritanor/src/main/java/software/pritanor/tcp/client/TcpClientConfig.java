// Replaces the maker's shared library software.pritanor: the settings of a TCP client connection.
package software.pritanor.tcp.client;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

import org.springframework.context.ApplicationContext;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.TaskScheduler;

import software.pritanor.tcp.DataReceiver;
import software.pritanor.tcp.client.connection.interceptor.negotiation.ClientNegotiationProcessorFactory;
import software.pritanor.tcp.security.AccessKeyHolder;

/**
 * Times are in milliseconds. A keep-alive interval of 0 sends no keep-alives; an SO timeout of 0
 * lets reads wait forever.
 */
@Getter
@Builder
public class TcpClientConfig {

    private final int keepAliveInterval;
    private final int soTimeout;
    private final int connectTimeout;
    @NonNull
    private final ApplicationContext applicationContext;
    /** Runs the reconnect attempts and keep-alives. */
    @NonNull
    private final TaskScheduler connectionManagerTaskScheduler;
    @NonNull
    private final String address;
    private final int port;
    @NonNull
    private final AccessKeyHolder accessKeyHolder;
    @NonNull
    private final ClientNegotiationProcessorFactory negotiationProcessorFactory;
    @NonNull
    private final DataReceiver dataReceiver;
    /** Runs the first connection attempt. */
    @NonNull
    private final TaskExecutor ioAcceptorExecutor;
    /** Runs the read loop, which hands each message to the data receiver. */
    @NonNull
    private final TaskExecutor ioReaderExecutor;
}
