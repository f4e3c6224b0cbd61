package net.dravevan.common.network;

import java.util.concurrent.TimeUnit;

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
        // properties() returns the one container-managed bean. The proxy comes from JVM system
        // properties, or is NO_PROXY.
        return new OkHttpClient.Builder()
                .proxy(NetworkProxy.get())
                .connectTimeout(properties().getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(properties().getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(properties().getWriteTimeout(), TimeUnit.MILLISECONDS)
                .callTimeout(properties().getCallTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }
}
