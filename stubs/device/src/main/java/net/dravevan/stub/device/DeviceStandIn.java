/*
 * Stand-in for a network device, so that the core's jobs (discovery, backup, config push, scan) have
 * something to talk to: an SSH server (Apache MINA sshd, password login, interactive shell) and a
 * telnet server (login dialogue), both on 127.0.0.1, serving the CLI of one device family whose
 * prompts, pager and command outputs come from a profile (profiles/*.profile).
 *
 *   java -jar stub-device.jar --profile cisco-ios --ssh 2222 --telnet 2323 \
 *        --username admin --password admin --enable-password secret
 *
 * Port 0 takes a free port; a transport whose port is left off is not started. Tests start it with
 * DeviceStandIn.start(...) and close it when done.
 */
package net.dravevan.stub.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.AccessLevel;
import lombok.Getter;

import org.apache.sshd.core.CoreModuleProperties;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

@Getter
public final class DeviceStandIn implements AutoCloseable {

    @Getter(AccessLevel.PACKAGE)
    private final DeviceProfile profile;
    private final String username;
    private final String password;
    private final String enablePassword;
    /** The ports actually listened on, -1 for a transport not started. */
    private int sshPort = -1;
    private int telnetPort = -1;

    @Getter(AccessLevel.NONE)
    private SshServer sshServer;
    @Getter(AccessLevel.NONE)
    private ServerSocket telnetServer;
    @Getter(AccessLevel.NONE)
    private final Set<Socket> telnetSockets = ConcurrentHashMap.newKeySet();

    private DeviceStandIn(DeviceProfile profile, String username, String password, String enablePassword) {
        this.profile = profile;
        this.username = username;
        this.password = password;
        this.enablePassword = enablePassword;
    }

    /**
     * Starts the device on 127.0.0.1.
     *
     * @param profile        a bundled profile name ("cisco-ios", "array") or a profile file
     * @param sshPort        SSH port, 0 for a free one, negative for no SSH
     * @param telnetPort     telnet port, 0 for a free one, negative for no telnet
     * @param enablePassword password asked by the enable command; null or empty asks none
     */
    public static DeviceStandIn start(String profile, int sshPort, int telnetPort,
                                      String username, String password, String enablePassword) throws IOException {
        final DeviceStandIn device = new DeviceStandIn(DeviceProfile.load(profile), username, password, enablePassword);
        try {
            if (sshPort >= 0) {
                device.startSsh(sshPort);
            }
            if (telnetPort >= 0) {
                device.startTelnet(telnetPort);
            }
        } catch (IOException | RuntimeException e) {
            device.close();
            throw e;
        }
        return device;
    }

    private void startSsh(int port) throws IOException {
        sshServer = SshServer.setUpDefaultServer();
        sshServer.setHost("127.0.0.1");
        sshServer.setPort(port);
        sshServer.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        final String identification = profile.get("ssh.identification", "");
        if (!identification.isEmpty()) {
            CoreModuleProperties.SERVER_IDENTIFICATION.set(sshServer, identification);
        }
        // A wrong password is refused by the SSH authentication itself, as devices do.
        sshServer.setPasswordAuthenticator((user, pass, session) -> username.equals(user) && password.equals(pass));
        sshServer.setShellFactory(channel -> new ShellCommand());
        sshServer.start();
        sshPort = sshServer.getPort();
    }

    private void startTelnet(int port) throws IOException {
        telnetServer = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        telnetPort = telnetServer.getLocalPort();
        final Thread acceptor = new Thread(() -> {
            while (!telnetServer.isClosed()) {
                try {
                    final Socket socket = telnetServer.accept();
                    telnetSockets.add(socket);
                    daemon(() -> {
                        try (socket) {
                            new CliSession(this, socket.getInputStream(), socket.getOutputStream(), true).run();
                        } catch (IOException ignored) {
                            // closed
                        } finally {
                            telnetSockets.remove(socket);
                        }
                    }, "device-telnet-session").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "device-telnet");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static Thread daemon(Runnable runnable, String name) {
        final Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public void close() throws IOException {
        if (telnetServer != null) {
            telnetServer.close();
            for (Socket socket : telnetSockets) {
                socket.close();
            }
        }
        if (sshServer != null) {
            sshServer.stop(true);
        }
    }

    /**
     * The interactive shell of an SSH session: runs a CLI session and closes the channel after it.
     */
    private final class ShellCommand implements Command {
        private InputStream in;
        private OutputStream out;
        private ExitCallback exitCallback;
        private Thread thread;

        @Override
        public void setInputStream(InputStream in) {
            this.in = in;
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
            // the CLI writes to the output stream only
        }

        @Override
        public void setExitCallback(ExitCallback exitCallback) {
            this.exitCallback = exitCallback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) {
            thread = daemon(() -> {
                new CliSession(DeviceStandIn.this, in, out, false).run();
                exitCallback.onExit(0);
            }, "device-ssh-session");
            thread.start();
        }

        @Override
        public void destroy(ChannelSession channel) {
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        String profile = "cisco-ios";
        String username = "admin";
        String password = "admin";
        String enablePassword = null;
        int ssh = -1;
        int telnet = -1;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--profile": profile = args[i + 1]; break;
                case "--ssh": ssh = Integer.parseInt(args[i + 1]); break;
                case "--telnet": telnet = Integer.parseInt(args[i + 1]); break;
                case "--username": username = args[i + 1]; break;
                case "--password": password = args[i + 1]; break;
                case "--enable-password": enablePassword = args[i + 1]; break;
                default: throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        if (ssh < 0 && telnet < 0 || args.length % 2 != 0) {
            System.err.println("Usage: java -jar stub-device.jar [--profile cisco-ios|array|FILE] [--ssh PORT]"
                    + " [--telnet PORT] [--username U] [--password P] [--enable-password E]");
            System.exit(2);
        }
        final DeviceStandIn device = start(profile, ssh, telnet, username, password, enablePassword);
        System.out.println("Device '" + profile + "' listening on 127.0.0.1: ssh " + device.getSshPort()
                + ", telnet " + device.getTelnetPort());
        Thread.currentThread().join();
    }
}
