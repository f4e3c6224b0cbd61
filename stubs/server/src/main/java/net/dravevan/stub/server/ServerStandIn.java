// Stand-in for the server that commands standalone cores: listens on 127.0.0.1, lets in a core whose
// access key is the one it was given (the handshake of software.pritanor.tcp.wire.Negotiation), sends it
// requests and hands every message the core sends back to a listener.
package net.dravevan.stub.server;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Consumer;

import software.pritanor.crypto.DefaultStringCryptor;
import software.pritanor.crypto.StringCryptor;
import software.pritanor.tcp.security.AccessKeyException;
import software.pritanor.tcp.security.AccessKeyHolder;
import software.pritanor.tcp.security.DefaultAccessKeyFactory;
import software.pritanor.tcp.wire.MessageChannel;
import software.pritanor.tcp.wire.Negotiation;

/**
 * One core at a time: a core that connects again replaces the link of the one before.
 */
public class ServerStandIn implements Closeable {

    private static final int HANDSHAKE_TIMEOUT_MS = 10000;

    private final ServerSocket serverSocket;
    private final String keyId;
    private final StringCryptor cryptor;
    private final Consumer<Object> listener;
    private final Consumer<String> events;
    private volatile MessageChannel core;

    /**
     * @param port     0 takes a free port
     * @param listener gets each message of the core (the job results), on the link's thread
     * @param events   gets a line for each core that connects, is refused or goes away
     */
    public ServerStandIn(int port, String accessKey, Consumer<Object> listener, Consumer<String> events)
            throws IOException, AccessKeyException {
        AccessKeyHolder key = new DefaultAccessKeyFactory().createFrom(accessKey);
        this.keyId = key.getKeyId();
        this.cryptor = DefaultStringCryptor.builder().encryptionPassword(key.getCommunicationEncryptionKey()).build();
        this.listener = listener;
        this.events = events;
        this.serverSocket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public boolean isCoreConnected() {
        MessageChannel current = core;
        return current != null && !current.isClosed();
    }

    public void send(Serializable request) throws IOException {
        MessageChannel current = core;
        if (current == null || current.isClosed()) {
            throw new IOException("No core is connected");
        }
        current.send(request);
    }

    @Override
    public void close() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        MessageChannel current = core;
        if (current != null) {
            current.close();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread link = new Thread(() -> serve(socket), "server-link");
                link.setDaemon(true);
                link.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        try (MessageChannel channel = new MessageChannel(socket)) {
            socket.setSoTimeout(HANDSHAKE_TIMEOUT_MS);
            Negotiation.Challenge challenge = Negotiation.Challenge.create();
            channel.send(challenge);
            Object hello = channel.receive();
            if (!(hello instanceof Negotiation.Hello)) {
                events.accept("Refused " + channel.getRemoteAddress() + ": no handshake");
                return;
            }
            Negotiation.Hello coreHello = (Negotiation.Hello) hello;
            if (!keyId.equals(coreHello.getKeyId()) || !challenge.isAnsweredBy(coreHello.getAnswer(), cryptor)) {
                channel.send(new Negotiation.Outcome(false, "unknown access key"));
                events.accept("Refused core '" + coreHello.getKeyId() + "' from " + channel.getRemoteAddress() + ": unknown access key");
                return;
            }
            channel.send(new Negotiation.Outcome(true, null));
            socket.setSoTimeout(0);
            MessageChannel previous = core;
            core = channel;
            if (previous != null) {
                previous.close();
            }
            events.accept("Core '" + coreHello.getKeyId() + "' version " + coreHello.getVersion() + " connected from "
                    + channel.getRemoteAddress() + ", running jobs " + coreHello.getRunningJobIds());
            read(channel);
            events.accept("Core '" + coreHello.getKeyId() + "' disconnected");
        } catch (IOException e) {
            events.accept("Link to " + socket.getRemoteSocketAddress() + " failed: " + e);
        }
    }

    private void read(MessageChannel channel) {
        while (true) {
            try {
                listener.accept(channel.receive());
            } catch (IOException e) {
                if (!(e.getCause() instanceof ClassNotFoundException)) {
                    return;
                }
                // The frame was read whole, so the link goes on; the core put a class of its own in it.
                events.accept("A message of the core could not be read: " + e.getMessage());
            }
        }
    }
}
