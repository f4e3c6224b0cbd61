/*
 * Starts one DeviceStandIn device for the class and tests CLI sessions against it over SSH and
 * telnet, plus one SSH connection proxied through a NetXMS session. The static helpers properties,
 * connection, port and credential are shared with CliModeChangeTest. CliModeChangeTest also starts
 * and stops the device through this class's startDevice and stopDevice. Every connection built
 * here has short connect and expect timeouts and a FORBIDDEN caching policy.
 */
package net.dravevan.core.service.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import net.dravevan.core.cli.interaction.CliOutputCollectorImpl;
import net.dravevan.core.cli.interaction.CollectionResult;
import net.dravevan.core.cli.prompt.SimplePromptRegexBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosSpecification;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.netxms.NetxmsConnection;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;
import net.dravevan.core.service.connection.ssh.NetxmsSshConnection;
import net.dravevan.core.service.connection.ssh.SshConnectionFactory;
import net.dravevan.core.service.connection.telnet.TelnetConnectionFactory;
import net.dravevan.stub.device.DeviceStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import org.netxms.client.NXCSession;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.shared.AuthMethod;

/**
 * SSH and telnet sessions against the device stand-in: availability, login, and a paged command
 * output collected through a device family specification.
 */
class CliSessionTest {

    /**
     * Shared with CliModeChangeTest. It is set by startDevice and closed by stopDevice, so tests
     * use it only between those two calls.
     */
    static DeviceStandIn device;

    @BeforeAll
    static void startDevice() throws Exception {
        // Both port arguments are 0, and tests read the real ports back through getSshPort and
        // getTelnetPort instead of fixing them. The last string is the enable password that
        // CliModeChangeTest sends successfully.
        device = DeviceStandIn.start("cisco-ios", 0, 0, "admin", "admin", "secret");
        // as SshConfiguration sets it when the program starts
        com.jcraft.jsch.JSch.setConfig("StrictHostKeyChecking", "no");
    }

    @AfterAll
    static void stopDevice() throws Exception {
        device.close();
    }

    /**
     * Short timeouts make a session that stops answering fail the test quickly instead of hanging
     * it.
     */
    static CliProperties properties() {
        final CliProperties properties = new CliProperties();
        properties.setConnectTimeout(3000);
        properties.setExpectTimeout(3000);
        return properties;
    }

    static CliConnection connection(String type, int port) {
        final CliProperties properties = properties();
        // Any type other than "ssh", including a misspelt one, gets a telnet factory.
        final CliConnectionFactory factory = type.equals("ssh")
                ? new SshConnectionFactory(null, java.util.concurrent.Executors.newCachedThreadPool())
                : new TelnetConnectionFactory(null, java.util.concurrent.Executors.newCachedThreadPool());
        // Each connection gets its own CliConnectionManager over the same properties.
        return factory.get("127.0.0.1", port, new CliConnectionManager(properties), properties, CliCachingPolicy.FORBIDDEN);
    }

    static int port(String type) {
        return type.equals("ssh") ? device.getSshPort() : device.getTelnetPort();
    }

    static Credential credential(String password) {
        return new Credential("admin", password, AuthMethod.PASSWORD, null);
    }

    @ParameterizedTest
    @ValueSource(strings = {"ssh", "telnet"})
    void logsInAndCollectsPagedOutput(String type) throws Exception {
        final CliConnection connection = connection(type, port(type));
        // Availability is checked on the fresh connection before any login.
        assertTrue(connection.isServiceAvailable().isAvailable());

        final ConnectAndAuthenticateResult result = connection.connectAndAuthenticate(credential("admin"));
        try {
            // On failure the message shows the login sequence, and the supplier builds it only
            // when the assertion fails.
            assertTrue(result.getLoginResult().isLoginSuccessful(), () -> String.valueOf(result.getLoginResult().getLoginSequence()));
            // A successful login's output ends at the base mode prompt, Switch1>.
            assertTrue(result.getLoginResult().getLoginData().endsWith("Switch1>"));

            final DeviceFamilySpecification spec = CiscoIosSpecification.getInstance();
            // The collector matches the end of output with a prompt regex built from the Cisco IOS
            // specification. It handles paging with that same specification's pagination settings.
            final CliOutputCollectorImpl collector = new CliOutputCollectorImpl(connection.getDeviceCli(), 3000, 60000, 100, false, 0,
                    SimplePromptRegexBuilder.builder().driverSpec(spec).build(), spec.getPagination(),
                    Collections.emptySet(), Collections.emptySet(), null);
            // A page length of 10 makes the show version output span several pages, which the
            // pages count below confirms. The output of this first command is discarded.
            collector.getOutputOf("terminal length 10");
            final CollectionResult output = collector.getOutputOf("show version");

            // The command ran in base mode, so collection stops at Switch1>.
            assertEquals("Switch1>", output.getMatchedPrompt());
            assertTrue(output.getPagesCount() > 0);
            // The raw output still carries the paging markers. removePagination strips them, so
            // the checks below see continuous text with no More prompt left.
            final String text = spec.getPaginationRemover().removePagination(output.getOutput());
            assertTrue(text.contains("Technical Support") && text.contains("Configuration register is 0xF"));
            assertFalse(text.contains("More"));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Opens a NetXMS session on the local address, then an SSH connection that tunnels through it
     * to a local server socket that never speaks SSH.
     */
    @Test
    void proxiedSshWithAnUnreadableKeyClosesItsTunnel() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address, and that port becomes
        // the SSH target.
        try (ServerSocket target = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final NXCSession session = new NXCSession("127.0.0.1", 4701, 3000);
            session.connect();
            session.login("admin", "nx");
            final CliProperties properties = properties();
            final CliConnection connection = new NetxmsSshConnection(new CliConnectionManager(properties), properties, "127.0.0.1",
                    target.getLocalPort(), null, CliCachingPolicy.FORBIDDEN, new NetxmsConnection(session, 42),
                    java.util.concurrent.Executors.newCachedThreadPool());

            // A key credential whose key text cannot be parsed as a key.
            final Credential key = new Credential("admin", null, AuthMethod.SSH_KEY, "not a key");
            // The bad key comes back as CREDENTIAL_FORMAT_INVALID_ERROR in the result instead of
            // as an exception.
            assertEquals(AuthenticationError.CREDENTIAL_FORMAT_INVALID_ERROR, connection.connectAndAuthenticate(key).getAuthenticationError());
            // The proxy did open a connection to the target. Reading -1 within three seconds shows
            // that connection was closed after the key failed; a read timeout would throw instead
            // and fail the test.
            try (Socket tunnel = target.accept()) {
                tunnel.setSoTimeout(3000);
                assertEquals(-1, tunnel.getInputStream().read());
            }
        }
    }
}
