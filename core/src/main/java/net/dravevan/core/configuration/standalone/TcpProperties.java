package net.dravevan.core.configuration.standalone;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the standalone core's TCP link to its server, in milliseconds. The SO timeout must
 * exceed the keep-alive interval, since the server's answers to the keep-alives are what the
 * link's reads wait for while no job comes in.
 */
@Data
@ConfigurationProperties("net.dravevan.core.tcp")
public class TcpProperties {

    private int keepAliveInterval = 10000;
    private int soTimeout = 30000;
    private int connectTimeout = 5000;
}
