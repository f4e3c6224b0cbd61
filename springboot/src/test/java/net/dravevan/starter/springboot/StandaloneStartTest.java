/*
 * Starts the application under the standalone profile, with its settings in a core.properties file
 * written into a temporary folder. One test checks the three boot failures: a missing config file,
 * an access key whose secret is too short, and a log directory that cannot be created. Each must
 * leave an inactive context and a "Boot failed" message in the captured output. The other test
 * connects the core to a ServerStandIn, sends it a scan job and waits for the result to come back.
 */
package net.dravevan.starter.springboot;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.dravevan.stub.server.ServerStandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;

import software.pritanor.core_api.operation.scan.ScanJobRequest;
import software.pritanor.core_api.operation.scan.ScanJobResult;

@ExtendWith(OutputCaptureExtension.class)
class StandaloneStartTest {

    /**
     * The same key goes into the core's config file and into the ServerStandIn, so the two sides
     * share it.
     */
    private static final String KEY = "core-1:MDEyMzQ1Njc4OWFiY2RlZmdoaWprbG1u";

    @TempDir
    Path dir;

    private ConfigurableApplicationContext start(String accessKey, int port, String logDir) throws Exception {
        Path config = dir.resolve("core.properties");
        // A null key writes no file at all; that is how the missing-file case is produced.
        if (accessKey != null) {
            Files.writeString(config, "server.address=127.0.0.1\nserver.port=" + port + "\naccess.key=" + accessKey + "\n");
        }
        // The config file path is passed even when no file was written.
        return new SpringApplicationBuilder(Application.class).profiles("standalone")
                .run("--net.dravevan.core.config-file.path=" + config, "--logging.file.path=" + logDir);
    }

    @Test
    void bootStopsOnAMissingConfigFileABadAccessKeyAndAnUnwritableLogDirectory(CapturedOutput output) throws Exception {
        // A failed boot does not throw here: start returns a context that is simply not active.
        assertThat(start(null, 9, dir.toString()).isActive()).isFalse();
        assertThat(output).contains("Boot failed, 'Configuration file '");

        assertThat(start("core-1:c2hvcnQ=", 9, dir.toString()).isActive()).isFalse();
        assertThat(output).contains("Boot failed, 'Access key secret is shorter than 16 bytes'");

        // A regular file is created, so a logs directory beneath it cannot be created.
        Path file = Files.createFile(dir.resolve("file"));
        assertThat(start(KEY, 9, file.resolve("logs").toString()).isActive()).isFalse();
        assertThat(output).contains("Boot failed, cannot access logging directory '" + file.resolve("logs") + "'");
    }

    @Test
    void aRequestOfTheServerComesBackAsItsResult() throws Exception {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        // The server takes port 0, so it binds a free port, and that port is written into the
        // core's config. Try-with-resources closes the context before the server, the reverse of
        // the order they were opened.
        try (ServerStandIn server = new ServerStandIn(0, KEY, results::add, System.out::println);
             ConfigurableApplicationContext context = start(KEY, server.getPort(), dir.toString())) {
            // Waits up to about 10 seconds (100 tries of 100 ms). If the core has not connected by
            // then, the request is sent anyway.
            for (int i = 0; i < 100 && !server.isCoreConnected(); i++) {
                Thread.sleep(100);
            }
            ScanJobRequest request = new ScanJobRequest();
            request.setJobId("job-1");
            request.setSubnets(Set.of("127.0.0.1"));
            server.send(request);

            // The queue is filled by the results::add handler given to the server. poll gives up
            // after 30 seconds.
            ScanJobResult result = (ScanJobResult) results.poll(30, TimeUnit.SECONDS);
            assertThat(result.getJobId()).isEqualTo("job-1");
            // The single subnet entry must yield exactly one device.
            assertThat(result.getDevices()).hasSize(1);
        }
    }
}
