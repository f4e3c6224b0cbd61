/*
 * Tests that the OkHttpClient bean from HttpClientConfiguration takes its read timeout from the
 * net.dravevan.http-client keys and sends requests through the proxy named by the http.proxy*
 * system properties. It also tests that the client answers a 407 challenge with Basic credentials
 * once a proxy user and password are set. A MockWebServer plays the proxy, and each test sets the
 * system properties it needs. The teardown clears those properties and sets NetworkProxy's static
 * proxy and proxyCredentials fields back to null, so no test starts with a proxy left by another.
 */
package net.dravevan.common.network;

import static org.assertj.core.api.Assertions.assertThat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.test.util.ReflectionTestUtils;

class HttpClientConfigurationTest {

    private final MockWebServer proxy = new MockWebServer();

    @AfterEach
    void stop() throws Exception {
        proxy.shutdown();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.proxyUser");
        System.clearProperty("http.proxyPassword");
        ReflectionTestUtils.setField(NetworkProxy.class, "proxy", null);
        ReflectionTestUtils.setField(NetworkProxy.class, "proxyCredentials", null);
    }

    /**
     * Each call of run builds a fresh context, so the second call in a test sees system properties
     * set after the first. The one-element array carries the body out of the lambda, which can
     * only capture effectively final locals.
     */
    private static String get(ApplicationContextRunner runner) {
        String[] body = new String[1];
        runner.run(context -> {
            OkHttpClient client = context.getBean(OkHttpClient.class);
            assertThat(client.readTimeoutMillis()).isEqualTo(4000);
            // Nothing listens on port 1: the reply can only come from the proxy.
            try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:1/status").build()).execute()) {
                body[0] = response.body().string();
            }
        });
        return body[0];
    }

    @Test
    void clientGoesThroughTheProxyAndAnswersItsChallenge() throws Exception {
        // Port 0 lets the system choose a free port, which is then handed to the client through
        // http.proxyPort.
        proxy.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getPort()));
        ApplicationContextRunner runner = new ApplicationContextRunner()
                .withUserConfiguration(HttpClientConfiguration.class)
                .withPropertyValues("net.dravevan.http-client.read-timeout=4000");

        // With no user set, the proxy gets the absolute URL in its request line and no
        // Proxy-Authorization header.
        proxy.enqueue(new MockResponse().setBody("direct"));
        assertThat(get(runner)).isEqualTo("direct");
        RecordedRequest plain = proxy.takeRequest();
        assertThat(plain.getRequestLine()).isEqualTo("GET http://127.0.0.1:1/status HTTP/1.1");
        assertThat(plain.getHeader("Proxy-Authorization")).isNull();

        // Now the proxy first answers 407 with a Basic challenge. The client must retry with
        // credentials, so two requests are recorded. The first, the challenged one, is discarded,
        // and the header of the second is compared with the expected value as given.
        System.setProperty("http.proxyUser", "ops");
        System.setProperty("http.proxyPassword", "s3cret");
        proxy.enqueue(new MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"proxy\""));
        proxy.enqueue(new MockResponse().setBody("authenticated"));
        assertThat(get(runner)).isEqualTo("authenticated");
        proxy.takeRequest();
        assertThat(proxy.takeRequest().getHeader("Proxy-Authorization")).isEqualTo("Basic b3BzOnMzY3JldA==");
    }

    /**
     * A port that is not made only of digits must give NO_PROXY rather than a proxy on part of the
     * port.
     */
    @Test
    void portWithOtherCharactersMeansNoProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "3128x");
        assertThat(NetworkProxy.get()).isEqualTo(java.net.Proxy.NO_PROXY);
    }
}
