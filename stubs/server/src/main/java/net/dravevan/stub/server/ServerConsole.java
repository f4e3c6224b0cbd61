// Stand-in for the server that commands standalone cores: the prompt of ServerStandIn. Each line typed is
// a request sent to the connected core (discovery, backup, push, scan, pool sizes); each result is printed
// as it comes back.
package net.dravevan.stub.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import software.pritanor.core_api.data.Connector;
import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.data.NetxmsProxyData;
import software.pritanor.core_api.data.ThreadPoolConfig;
import software.pritanor.core_api.operation.JobRequest;
import software.pritanor.core_api.operation.backup.BackupJobRequest;
import software.pritanor.core_api.operation.backup.BackupJobResult;
import software.pritanor.core_api.operation.discovery.DiscoveryJobRequest;
import software.pritanor.core_api.operation.push.PushJobRequest;
import software.pritanor.core_api.operation.scan.ScanJobRequest;
import software.pritanor.core_api.other.thread.ThreadPoolConfigurationRequest;
import software.pritanor.core_api.shared.AuthMethod;
import software.pritanor.core_api.shared.CliModeChangePassword;
import software.pritanor.core_api.shared.ConnectorType;
import software.pritanor.core_api.shared.DeviceType;

public class ServerConsole {

    static final String HELP = String.join(System.lineSeparator(),
            "Requests (key=value words; the device keys default to address=127.0.0.1 connector=ssh user=admin password=admin):",
            "  discovery [address=A] [ssh=PORT] [telnet=PORT] [user=U] [password=P] [enable=PW] [configure=PW]",
            "  backup    [address=A] port=PORT [connector=ssh|telnet] type=DEVICE_TYPE [user=U] [password=P] [enable=PW] [configure=PW] [strip=true]",
            "  push      [address=A] port=PORT [connector=ssh|telnet] type=DEVICE_TYPE [user=U] [password=P] [enable=PW] [configure=PW]",
            "            [enable-mode=true] [configure-mode=true] commands=CMD1; CMD2; ...   (commands= takes the rest of the line)",
            "  discovery, backup and push through a NetXMS proxy also take:",
            "            netxms=SERVER_ADDRESS [netxms-port=4701] netxms-user=U netxms-password=P proxy-node=NODE_ID",
            "  scan      subnets=127.0.0.1/30[,ADDRESS...]",
            "  pools     core=N max=N [keepalive=SECONDS]   (all five job pools)",
            "  help | quit");

    private final ServerStandIn server;
    private final AtomicInteger jobIds = new AtomicInteger();

    ServerConsole(ServerStandIn server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        if (!options.containsKey("--access-key")) {
            System.err.println("Usage: java -jar stub-server.jar --access-key KEY_ID:BASE64_SECRET [--port 9500]");
            System.exit(2);
        }
        int port = Integer.parseInt(options.getOrDefault("--port", "9500"));
        try (ServerStandIn server = new ServerStandIn(port, options.get("--access-key"), ServerConsole::print, System.out::println)) {
            System.out.println("Server stand-in listening on 127.0.0.1:" + server.getPort());
            System.out.println(HELP);
            new ServerConsole(server).run(new BufferedReader(new InputStreamReader(System.in)));
        }
    }

    void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) {
                return;
            }
            if (line.isEmpty()) {
                continue;
            }
            try {
                Serializable request = parse(line);
                if (request == null) {
                    System.out.println(HELP);
                    continue;
                }
                server.send(request);
                System.out.println("Sent " + request);
            } catch (IOException | RuntimeException e) {
                System.out.println("Not sent: " + e.getMessage());
            }
        }
    }

    Serializable parse(String line) {
        String[] commandAndRest = line.split("\\s+", 2);
        Map<String, String> words = words(commandAndRest.length > 1 ? commandAndRest[1] : "");
        switch (commandAndRest[0]) {
            case "discovery":
                return discovery(words);
            case "backup":
                return backup(words);
            case "push":
                return push(words);
            case "scan":
                ScanJobRequest scan = withJobId(new ScanJobRequest());
                scan.setSubnets(new HashSet<>(Arrays.asList(required(words, "subnets").split(","))));
                return scan;
            case "pools":
                ThreadPoolConfig pool = new ThreadPoolConfig(Integer.parseInt(required(words, "core")),
                        Integer.parseInt(required(words, "max")), Integer.parseInt(words.getOrDefault("keepalive", "60")));
                return new ThreadPoolConfigurationRequest(pool, pool, pool, pool, pool);
            default:
                return null;
        }
    }

    private DiscoveryJobRequest discovery(Map<String, String> words) {
        DiscoveryJobRequest request = withJobId(new DiscoveryJobRequest());
        request.setAddress(words.getOrDefault("address", "127.0.0.1"));
        List<Connector> connectors = new ArrayList<>();
        if (words.containsKey("ssh")) {
            connectors.add(new Connector(ConnectorType.SSH, Integer.parseInt(words.get("ssh"))));
        }
        if (words.containsKey("telnet")) {
            connectors.add(new Connector(ConnectorType.TELNET, Integer.parseInt(words.get("telnet"))));
        }
        if (connectors.isEmpty()) {
            connectors.add(new Connector(ConnectorType.SSH, 22));
        }
        request.setConnectors(connectors);
        request.setCredentials(new ArrayList<>(List.of(credential(words))));
        request.setEnablePasswords(passwords(words.get("enable")));
        request.setConfigurePasswords(passwords(words.get("configure")));
        request.setNetxmsProxyData(proxy(words));
        request.setDeviceUuid(deviceUuid(words));
        return request;
    }

    private BackupJobRequest backup(Map<String, String> words) {
        BackupJobRequest request = withJobId(new BackupJobRequest());
        request.setAddress(words.getOrDefault("address", "127.0.0.1"));
        request.setPort(Integer.parseInt(required(words, "port")));
        request.setConnectorType(ConnectorType.valueOf(words.getOrDefault("connector", "ssh").toUpperCase()));
        request.setDeviceType(DeviceType.valueOf(required(words, "type")));
        request.setCredentials(credential(words));
        request.setEnablePassword(password(words.get("enable")));
        request.setConfigurePassword(password(words.get("configure")));
        request.setStripSensitiveData(Boolean.parseBoolean(words.get("strip")));
        request.setNetxmsProxyData(proxy(words));
        request.setDeviceUuid(deviceUuid(words));
        return request;
    }

    private PushJobRequest push(Map<String, String> words) {
        PushJobRequest request = withJobId(new PushJobRequest());
        request.setAddress(words.getOrDefault("address", "127.0.0.1"));
        request.setPort(Integer.parseInt(required(words, "port")));
        request.setConnectorType(ConnectorType.valueOf(words.getOrDefault("connector", "ssh").toUpperCase()));
        request.setDeviceType(DeviceType.valueOf(required(words, "type")));
        request.setCredentials(credential(words));
        request.setEnablePassword(password(words.get("enable")));
        request.setConfigurePassword(password(words.get("configure")));
        request.setRequiresEnableMode(Boolean.parseBoolean(words.get("enable-mode")));
        request.setRequiresConfigureMode(Boolean.parseBoolean(words.get("configure-mode")));
        request.setCommands(String.join("\n", required(words, "commands").split("\\s*;\\s*")));
        request.setNetxmsProxyData(proxy(words));
        request.setDeviceUuid(deviceUuid(words));
        return request;
    }

    private <T extends JobRequest> T withJobId(T request) {
        request.setJobId("job-" + jobIds.incrementAndGet());
        return request;
    }

    private static Credential credential(Map<String, String> words) {
        return new Credential(words.getOrDefault("user", "admin"), words.getOrDefault("password", "admin"), AuthMethod.PASSWORD, null);
    }

    /**
     * The NetXMS server and proxy node given by the netxms words; null, for a direct connection, without them.
     */
    private static NetxmsProxyData proxy(Map<String, String> words) {
        return words.containsKey("netxms") ? new NetxmsProxyData(words.get("netxms"), Integer.parseInt(words.getOrDefault("netxms-port", "4701")),
                required(words, "netxms-user"), required(words, "netxms-password"), Long.parseLong(required(words, "proxy-node"))) : null;
    }

    /**
     * The same device address gives the same id; only a request through a NetXMS proxy carries one.
     */
    private static String deviceUuid(Map<String, String> words) {
        return words.containsKey("netxms")
                ? UUID.nameUUIDFromBytes(words.getOrDefault("address", "127.0.0.1").getBytes(StandardCharsets.UTF_8)).toString() : null;
    }

    private static CliModeChangePassword password(String password) {
        return password == null ? null : new CliModeChangePassword(password);
    }

    private static Set<CliModeChangePassword> passwords(String password) {
        Set<CliModeChangePassword> passwords = new HashSet<>();
        if (password != null) {
            passwords.add(new CliModeChangePassword(password));
        }
        return passwords;
    }

    private static String required(Map<String, String> words, String key) {
        String value = words.get(key);
        if (value == null) {
            throw new IllegalArgumentException("'" + key + "=' is missing");
        }
        return value;
    }

    /**
     * key=value words; "commands=" takes the rest of the line.
     */
    private static Map<String, String> words(String text) {
        Map<String, String> words = new HashMap<>();
        String rest = text.trim();
        while (!rest.isEmpty()) {
            if (rest.startsWith("commands=")) {
                words.put("commands", rest.substring("commands=".length()));
                break;
            }
            String[] wordAndRest = rest.split("\\s+", 2);
            int equals = wordAndRest[0].indexOf('=');
            if (equals < 1) {
                throw new IllegalArgumentException("'" + wordAndRest[0] + "' is not key=value");
            }
            words.put(wordAndRest[0].substring(0, equals), wordAndRest[0].substring(equals + 1));
            rest = wordAndRest.length > 1 ? wordAndRest[1] : "";
        }
        return words;
    }

    private static void print(Object message) {
        System.out.println("Result: " + message);
        if (message instanceof BackupJobResult && ((BackupJobResult) message).getBackup() != null) {
            System.out.println(((BackupJobResult) message).getBackup());
        }
    }
}
