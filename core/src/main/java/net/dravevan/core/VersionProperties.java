package net.dravevan.core;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Version of this core, reported to the server during negotiation.
 */
@Data
@ConfigurationProperties("net.dravevan.core.version")
public class VersionProperties {

    private String version = "1.0.0";
}
