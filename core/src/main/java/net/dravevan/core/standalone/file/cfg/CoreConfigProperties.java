package net.dravevan.core.standalone.file.cfg;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Where the standalone core's external config file (server address, port and access key) lies.
 */
@Data
@ConfigurationProperties("net.dravevan.core.config-file")
public class CoreConfigProperties {

    private String path = "config/core.properties";
}
