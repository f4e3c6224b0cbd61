package net.dravevan.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.dravevan.core.api.ForwardingResponseSender;
import net.dravevan.core.api.JobExecutors;
import net.dravevan.core.api.job.DiscoveryJob;
import net.dravevan.stub.device.DeviceStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import software.pritanor.core_api.RequestReceiver;
import software.pritanor.core_api.data.Connector;
import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.data.NetxmsProxyData;
import software.pritanor.core_api.data.ThreadPoolConfig;
import software.pritanor.core_api.operation.JobRequest;
import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.operation.backup.BackupError;
import software.pritanor.core_api.operation.backup.BackupJobRequest;
import software.pritanor.core_api.operation.backup.BackupJobResult;
import software.pritanor.core_api.operation.discovery.DiscoveryJobRequest;
import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;
import software.pritanor.core_api.operation.push.PushError;
import software.pritanor.core_api.operation.push.PushJobRequest;
import software.pritanor.core_api.operation.push.PushJobResult;
import software.pritanor.core_api.operation.scan.ScanJobRequest;
import software.pritanor.core_api.operation.scan.ScanJobResult;
import software.pritanor.core_api.operation.scan.data.ScannedDeviceResult;
import software.pritanor.core_api.other.thread.ThreadPoolConfigurationRequest;
import software.pritanor.core_api.shared.AuthMethod;
import software.pritanor.core_api.shared.CliModeChangePassword;
import software.pritanor.core_api.shared.ConnectorType;
import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

/**
 * The core's jobs as CoreApplication wires them: requests go into the RequestReceiver, results
 * come back through the ForwardingResponseSender, devices are the device stand-in on 127.0.0.1.
 */
@SpringBootTest(classes = CoreApplication.class, properties = {
        "net.dravevan.core.connect-timeout=3000",
        "net.dravevan.core.expect-timeout=5000",
        "net.dravevan.core.prompt-validation-time-in-data-collection=50"})
class CoreJobsTest {

    private static DeviceStandIn cisco;
    private static DeviceStandIn array;

    @Autowired
    private RequestReceiver requestReceiver;
    @Autowired
    private ForwardingResponseSender forwardingResponseSender;
    @Autowired
    private JobExecutors jobExecutors;
    @Autowired
    private CoreProperties coreProperties;

    // JUnit creates a new test instance per test by default, so each test polls a queue of its
    // own.
    private final BlockingQueue<JobResult> results = new LinkedBlockingQueue<>();

    @BeforeAll
    static void startDevices() throws Exception {
        // User admin, password pass and enable password secret match what the request helpers
        // send.
        cisco = DeviceStandIn.start("cisco-ios", 0, 0, "admin", "pass", "secret");
        array = DeviceStandIn.start("array", 0, -1, "admin", "pass", "secret");
    }

    @AfterAll
    static void stopDevices() throws Exception {
        cisco.close();
        array.close();
    }

    @BeforeEach
    void collectResults() {
        // Points the sender's delegate at this instance's queue before each test, so results no
        // longer flow into an earlier test's queue.
        forwardingResponseSender.setDelegate(results::add);
    }

    @Test
    void discoveryOverSshFindsConnectorCredentialDeviceAndModes() throws Exception {
        // The request offers "wrong" before "pass" and "bad" besides "secret", so the asserts show
        // that discovery settled on the working credential and enable password.
        DiscoveryJobResult result = discover("127.0.0.1", ConnectorType.SSH, cisco.getSshPort(), null);

        assertEquals(cisco.getSshPort(), result.getConnector().getPort());
        assertEquals("pass", result.getCredential().getPassword());
        assertEquals(DeviceVendor.CISCO, result.getDeviceInfoResult().getDeviceVendor());
        assertEquals(DeviceType.CISCO_IOS_SWITCH, result.getDeviceInfoResult().getDeviceType());
        assertEquals("WS-C2960-24TT-L", result.getDeviceInfoResult().getDeviceModel());
        assertNull(result.getDeviceInfoResult().getError());
        assertEquals("secret", result.getModeSwitchResult().getEnablePassword().getPassword());
        assertTrue(result.getModeSwitchResult().deviceHasConfigureMode());
    }

    @Test
    void discoveryOverTelnetAndOfTheSecondProfile() throws Exception {
        DiscoveryJobResult telnet = discover("127.0.0.1", ConnectorType.TELNET, cisco.getTelnetPort(), null);
        assertEquals(ConnectorType.TELNET, telnet.getConnector().getType());
        assertEquals(DeviceType.CISCO_IOS_SWITCH, telnet.getDeviceInfoResult().getDeviceType());

        DiscoveryJobResult other = discover("127.0.0.1", ConnectorType.SSH, array.getSshPort(), null);
        assertEquals(DeviceVendor.ARRAY, other.getDeviceInfoResult().getDeviceVendor());
        assertEquals(DeviceType.ARRAY_LOAD_BALANCER, other.getDeviceInfoResult().getDeviceType());
    }

    @Test
    void discoveryReportsRefusedCredentialsAndClosedPort() throws Exception {
        DiscoveryJobRequest request = discoveryRequest(ConnectorType.SSH, cisco.getSshPort(), null);
        // With only a wrong credential on offer, discovery finds none and reports the
        // authentication error.
        request.setCredentials(Collections.singletonList(credential("wrong")));
        DiscoveryJobResult refused = await(request, DiscoveryJobResult.class);
        assertNull(refused.getCredential());
        assertEquals(AuthenticationError.INVALID_CREDENTIALS, refused.getAuthenticationError());

        // A port nobody listens on gives no connector and a connection error.
        DiscoveryJobResult closed = discover("127.0.0.1", ConnectorType.SSH, closedPort(), null);
        assertNull(closed.getConnector());
        assertEquals(ConnectionError.UNAVAILABLE, closed.getConnectionError());
    }

    @Test
    void backupReturnsConfigurationWithoutPagerOrPrompt() throws Exception {
        BackupJobResult result = backup(cisco.getSshPort(), null);

        assertNull(result.getError());
        // The backup must be the configuration text alone: it starts at the first "!" line and
        // carries neither the pager marker nor the prompt.
        assertTrue(result.getBackup().startsWith("!"));
        assertTrue(result.getBackup().contains("hostname Switch1"));
        assertFalse(result.getBackup().contains("--More--"));
        assertFalse(result.getBackup().contains("Switch1#"));

        // backup chooses SSH for any port other than cisco's telnet port, so this checks an SSH
        // connection failure.
        assertEquals(BackupError.CONNECTION_ERROR, backup(closedPort(), null).getError());
    }

    @Test
    void pushRunsCommandsInConfigureModeAndReportsRejectedCommand() throws Exception {
        PushJobResult result = push("interface FastEthernet0/2\n description pushed-by-test\nend", true, null);
        assertNull(result.getError());
        assertEquals(3, result.getOutputs().size());
        assertTrue(result.getOutputs().get(0).getAfterCommandPrompt().endsWith("(config-if)#"));
        assertTrue(backup(cisco.getSshPort(), null).getBackup().contains("description pushed-by-test"));

        // The second line is unknown to the device. The error is reported, yet the outputs still
        // hold the answers to both lines.
        PushJobResult rejected = push("show version\nno such command", false, null);
        assertEquals(PushError.COMMAND_NOT_SUPPORTED_BY_DEVICE, rejected.getError());
        assertTrue(rejected.getOutputs().get(0).getOutput().contains("WS-C2960-24TT-L"));
        assertTrue(rejected.getOutputs().get(1).getOutput().contains("Invalid input"));
    }

    @Test
    void scanOfLoopbackRangeChecksEachAddress() throws Exception {
        coreProperties.setScanSshPort(cisco.getSshPort());
        coreProperties.setScanTelnetPort(cisco.getTelnetPort());
        ScanJobRequest request = new ScanJobRequest();
        request.setSubnets(Set.of("127.0.0.0/30"));

        List<ScannedDeviceResult> devices = await(request, ScanJobResult.class).getDevices();

        assertEquals(Arrays.asList("127.0.0.1", "127.0.0.2"), devices.stream().map(ScannedDeviceResult::getAddress).collect(java.util.stream.Collectors.toList()));
        ScannedDeviceResult device = devices.get(0);
        // The reverse name comes from the host's resolver through getCanonicalHostName.
        assertEquals("localhost", device.getReverseDns());
        assertTrue(device.getPingAvailable());
        assertTrue(device.getSshAvailable());
        assertTrue(device.getTelnetAvailable());
        assertFalse(devices.get(1).getSshAvailable());
    }

    @Test
    void poolResizeGrowsPastOldMaximumAndShrinksBack() {
        // Going from 5/10 to 20/40 raises the core size above the old maximum. Going back to 5/10
        // lowers the maximum below the old core size. ThreadPoolExecutor refuses a core size above
        // its maximum, so both steps pass only when the handler sets the two sizes in a suitable
        // order. The asserts run right after receive, so the resize is expected to be applied
        // before receive returns.
        requestReceiver.receive(poolRequest(5, 10));
        requestReceiver.receive(poolRequest(20, 40));
        assertEquals(20, jobExecutors.getExecutor(DiscoveryJob.class).getCorePoolSize());
        assertEquals(40, jobExecutors.getExpectExecutor().getMaxPoolSize());

        requestReceiver.receive(poolRequest(5, 10));
        assertEquals(5, jobExecutors.getExecutor(DiscoveryJob.class).getCorePoolSize());
        assertEquals(10, jobExecutors.getExecutor(DiscoveryJob.class).getMaxPoolSize());
    }

    @Test
    void jobsReachTheDeviceThroughNetxmsProxy() throws Exception {
        NetxmsProxyData proxy = new NetxmsProxyData("127.0.0.1", 4701, "admin", "nx", 42);

        DiscoveryJobResult discovery = discover("127.0.0.1", ConnectorType.SSH, cisco.getSshPort(), proxy);
        assertEquals(DeviceType.CISCO_IOS_SWITCH, discovery.getDeviceInfoResult().getDeviceType());
        assertTrue(backup(cisco.getTelnetPort(), proxy).getBackup().contains("hostname Switch1"));
        assertTrue(push("show version", false, proxy).getOutputs().get(0).getOutput().contains("WS-C2960-24TT-L"));
    }

    @Test
    void proxyThatCannotReachTheDeviceGivesConnectionError() throws Exception {
        NetxmsProxyData proxy = new NetxmsProxyData("127.0.0.1", 4701, "admin", "nx", 42);

        // Through the proxy, a closed device port must give the same UNAVAILABLE error as a direct
        // connection does.
        DiscoveryJobResult result = discover("127.0.0.1", ConnectorType.SSH, closedPort(), proxy);

        assertEquals(ConnectionError.UNAVAILABLE, result.getConnectionError());
    }

    // Replaces the address that discoveryRequest sets.
    private DiscoveryJobResult discover(String address, ConnectorType type, int port, NetxmsProxyData proxy) throws InterruptedException {
        DiscoveryJobRequest request = discoveryRequest(type, port, proxy);
        request.setAddress(address);
        return await(request, DiscoveryJobResult.class);
    }

    // The credentials list tries "wrong" first. The enable passwords are a Set, so their order is
    // not fixed here. There are no configure passwords, and each call gets a fresh device UUID.
    private DiscoveryJobRequest discoveryRequest(ConnectorType type, int port, NetxmsProxyData proxy) {
        DiscoveryJobRequest request = new DiscoveryJobRequest();
        request.setAddress("127.0.0.1");
        request.setConnectors(Collections.singletonList(new Connector(type, port)));
        request.setCredentials(Arrays.asList(credential("wrong"), credential("pass")));
        request.setEnablePasswords(Set.of(new CliModeChangePassword("bad"), new CliModeChangePassword("secret")));
        request.setConfigurePasswords(Collections.emptySet());
        request.setDeviceUuid(UUID.randomUUID().toString());
        request.setNetxmsProxyData(proxy);
        return request;
    }

    // The connector type follows the port: cisco's telnet port means TELNET, and any other port
    // means SSH. The configure password holds null.
    private BackupJobResult backup(int telnetOrSshPort, NetxmsProxyData proxy) throws InterruptedException {
        BackupJobRequest request = new BackupJobRequest();
        request.setAddress("127.0.0.1");
        request.setPort(telnetOrSshPort);
        request.setConnectorType(telnetOrSshPort == cisco.getTelnetPort() ? ConnectorType.TELNET : ConnectorType.SSH);
        request.setDeviceType(DeviceType.CISCO_IOS_SWITCH);
        request.setCredentials(credential("pass"));
        request.setEnablePassword(new CliModeChangePassword("secret"));
        request.setConfigurePassword(new CliModeChangePassword(null));
        request.setDeviceUuid("cisco");
        request.setNetxmsProxyData(proxy);
        return await(request, BackupJobResult.class);
    }

    // Always targets cisco's SSH port with enable mode required. commands is one string with one
    // command per line. configure decides whether configure mode is required.
    private PushJobResult push(String commands, boolean configure, NetxmsProxyData proxy) throws InterruptedException {
        PushJobRequest request = new PushJobRequest();
        request.setAddress("127.0.0.1");
        request.setPort(cisco.getSshPort());
        request.setConnectorType(ConnectorType.SSH);
        request.setDeviceType(DeviceType.CISCO_IOS_SWITCH);
        request.setCredentials(credential("pass"));
        request.setEnablePassword(new CliModeChangePassword("secret"));
        request.setConfigurePassword(new CliModeChangePassword(null));
        request.setRequiresEnableMode(true);
        request.setRequiresConfigureMode(configure);
        request.setCommands(commands);
        request.setDeviceUuid("cisco");
        request.setNetxmsProxyData(proxy);
        return await(request, PushJobResult.class);
    }

    // Tests send one request at a time, so the next result in the queue should answer it; the id
    // check fails on a stray result. Any request that is not discovery, backup or push is cast to
    // ScanJobRequest. A result of another type fails at the final cast.
    private <T extends JobResult> T await(JobRequest request, Class<T> type) throws InterruptedException {
        request.setJobId(UUID.randomUUID().toString());
        if (request instanceof DiscoveryJobRequest) {
            requestReceiver.receive((DiscoveryJobRequest) request);
        } else if (request instanceof BackupJobRequest) {
            requestReceiver.receive((BackupJobRequest) request);
        } else if (request instanceof PushJobRequest) {
            requestReceiver.receive((PushJobRequest) request);
        } else {
            requestReceiver.receive((ScanJobRequest) request);
        }
        // poll returns null once 60 seconds pass with no result, and the test then fails with the
        // request in the message.
        JobResult result = results.poll(60, TimeUnit.SECONDS);
        assertNotNull(result, "no result of " + request);
        assertEquals(request.getJobId(), result.getJobId());
        return type.cast(result);
    }

    private static Credential credential(String password) {
        return Credential.builder().username("admin").password(password).authMethod(AuthMethod.PASSWORD).build();
    }

    // The same config goes to all five pools the request carries, including the expect pool the
    // test checks.
    private static ThreadPoolConfigurationRequest poolRequest(int core, int max) {
        ThreadPoolConfig config = new ThreadPoolConfig(core, max, 60);
        return new ThreadPoolConfigurationRequest(config, config, config, config, config);
    }

    // Binds a free ephemeral port and closes it at once, so the returned port most likely has no
    // listener when a job connects to it.
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
