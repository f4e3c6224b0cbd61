// Replaces the maker's shared library software.pritanor: the TCP client, run on Spring's executors and
// scheduler. As a Spring bean its close() runs when the context closes.
package software.pritanor.tcp.client;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ConfigurableApplicationContext;

import software.pritanor.tcp.wire.KeepAlive;
import software.pritanor.tcp.wire.MessageChannel;

/**
 * One link at a time. A failed attempt or a dropped link schedules the next attempt after
 * RECONNECT_DELAY_MS, until close() or until the application context is no longer active.
 */
public class SpringTcpClient implements TcpClient {

    private static final Logger log = LoggerFactory.getLogger(SpringTcpClient.class);

    static final long RECONNECT_DELAY_MS = 5000;

    private volatile TcpClientConfig config;
    private volatile MessageChannel channel;
    private volatile boolean closed;
    private ScheduledFuture<?> keepAliveTask;

    @Override
    public synchronized void connect(TcpClientConfig config) {
        if (this.config != null) {
            throw new IllegalStateException("Client is already connecting to " + this.config.getAddress() + ":" + this.config.getPort());
        }
        this.config = config;
        log.info("Connecting core '{}' to server {}:{}", config.getAccessKeyHolder().getKeyId(), config.getAddress(), config.getPort());
        config.getIoAcceptorExecutor().execute(this::establish);
    }

    @Override
    public void send(Serializable message) throws IOException {
        MessageChannel current = channel;
        if (current == null) {
            throw new IOException("Not connected to the server");
        }
        try {
            current.send(message);
        } catch (IOException e) {
            // The reader sees the closed socket, drops the link and reconnects.
            current.close();
            throw e;
        }
    }

    @Override
    public boolean isConnected() {
        return channel != null;
    }

    @Override
    public synchronized void close() {
        closed = true;
        if (channel != null) {
            drop(channel);
        }
    }

    private void establish() {
        if (!isRunning()) {
            return;
        }
        TcpClientConfig cfg = config;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(cfg.getAddress(), cfg.getPort()), cfg.getConnectTimeout());
            socket.setSoTimeout(cfg.getSoTimeout());
            MessageChannel newChannel = new MessageChannel(socket);
            cfg.getNegotiationProcessorFactory().create().negotiate(newChannel);
            synchronized (this) {
                if (closed) {
                    newChannel.close();
                    return;
                }
                channel = newChannel;
                if (cfg.getKeepAliveInterval() > 0) {
                    keepAliveTask = cfg.getConnectionManagerTaskScheduler()
                            .scheduleAtFixedRate(() -> keepAlive(newChannel), Duration.ofMillis(cfg.getKeepAliveInterval()));
                }
            }
            log.info("Connected to server {}:{}", cfg.getAddress(), cfg.getPort());
            cfg.getIoReaderExecutor().execute(() -> read(newChannel));
        } catch (IOException | RuntimeException e) {
            closeQuietly(socket);
            log.warn("Connection to server {}:{} failed: {}", cfg.getAddress(), cfg.getPort(), e.toString());
            scheduleReconnect();
        }
    }

    private void read(MessageChannel current) {
        try {
            while (true) {
                Object message = current.receive();
                try {
                    config.getDataReceiver().receive(message);
                } catch (RuntimeException e) {
                    log.error("Data receiver failed on a '{}'", message.getClass().getSimpleName(), e);
                }
            }
        } catch (IOException e) {
            if (isRunning()) {
                log.warn("Connection to server {} lost: {}", current.getRemoteAddress(), e.toString());
            }
        } finally {
            drop(current);
            scheduleReconnect();
        }
    }

    private void keepAlive(MessageChannel current) {
        try {
            current.send(KeepAlive.PING);
        } catch (IOException e) {
            current.close();
        }
    }

    private synchronized void drop(MessageChannel current) {
        current.close();
        if (channel == current) {
            channel = null;
            if (keepAliveTask != null) {
                keepAliveTask.cancel(false);
                keepAliveTask = null;
            }
        }
    }

    private void scheduleReconnect() {
        if (isRunning()) {
            config.getConnectionManagerTaskScheduler().schedule(this::establish, Instant.now().plusMillis(RECONNECT_DELAY_MS));
        }
    }

    private boolean isRunning() {
        if (closed) {
            return false;
        }
        return !(config.getApplicationContext() instanceof ConfigurableApplicationContext)
                || ((ConfigurableApplicationContext) config.getApplicationContext()).isActive();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // nothing to release
        }
    }
}
