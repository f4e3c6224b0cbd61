package net.dravevan.core;

import lombok.Data;
import lombok.EqualsAndHashCode;

import net.dravevan.core.service.connection.CliProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the core, bound from {@code net.dravevan.core.*}: those of its CLI sessions, and the
 * ports a network scan checks.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ConfigurationProperties("net.dravevan.core")
public class CoreProperties extends CliProperties {

    private int scanSshPort = 22;
    private int scanTelnetPort = 23;
}
