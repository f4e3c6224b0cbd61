package net.dravevan.common.network;

import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties
public class HttpClientConfiguration {

    @Bean
    @ConfigurationProperties("net.dravevan.http-client")
    HttpClientProperties properties() {
        return new HttpClientProperties();
    }

    @Bean
    OkHttpClient httpClient() {
        // Timeouts are read as milliseconds. Inside a @Configuration class, each call to
        // properties() returns the one container-managed bean. The proxy and its credentials come
        // from JVM system properties, or are NO_PROXY and none.
        return new OkHttpClient.Builder()
                .proxy(NetworkProxy.get())
                .proxyAuthenticator(proxyAuthenticator(NetworkProxy.getCredentials()))
                .connectTimeout(properties().getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(properties().getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(properties().getWriteTimeout(), TimeUnit.MILLISECONDS)
                .callTimeout(properties().getCallTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    private static Authenticator proxyAuthenticator(ProxyCredentials credentials) {
        if (credentials == null) {
            return Authenticator.NONE;
        }
        String credential = Credentials.basic(credentials.getUsername(), credentials.getPassword());
        // Answers a 407 once; a second 407 means the credentials were refused.
        return (route, response) -> response.request().header("Proxy-Authorization") != null ? null
                : response.request().newBuilder().header("Proxy-Authorization", credential).build();
    }
}
