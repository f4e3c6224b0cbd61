/*
 * Widens the process-wide JSch defaults once at startup so SSH sessions can negotiate with older
 * devices. When Spring finishes this bean, afterPropertiesSet routes JSch logging to SLF4J, turns
 * off host key checking, sets the group-exchange sizes and adds ssh-dss to the accepted public key
 * types. It then merges a static table of extra algorithms into each matching JSch config list.
 */
package net.dravevan.core.configuration.cli;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.jcraft.jsch.JSch;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.annotation.Configuration;

/**
 * SSH.
 */
@Configuration
public class SshConfiguration implements InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(SshConfiguration.class);

    /**
     * Built once at class load. Keys are JSch config names, and values are algorithms appended
     * after whatever JSch already lists for that key.
     */
    private static final Map<String, Set<String>> ADDITIONAL_DEFAULT_ENABLED_ALGORITHMS = getLegacySshConfigurationMap();

    /**
     * Generate additional ssh algorithm support for older devices.
     */
    private static Map<String, Set<String>> getLegacySshConfigurationMap() {
        Map<String, Set<String>> map = new HashMap<>();

        //Key Exchange (kex)
        map.put("kex", Sets.newLinkedHashSet(Lists.newArrayList("ecdh-sha2-nistp256", "ecdh-sha2-nistp384", "ecdh-sha2-nistp521",
                "diffie-hellman-group14-sha1", "diffie-hellman-group1-sha1", "diffie-hellman-group-exchange-sha256", "diffie-hellman-group-exchange-sha1")));

        //Server host key
        map.put("server_host_key", Sets.newHashSet("ssh-rsa", "ssh-dss", "ecdsa-sha2-nistp256", "ecdsa-sha2-nistp384", "ecdsa-sha2-nistp521"));

        //Encryption algorithms with server-to-client encryption (cipher.s2c)
        map.put("cipher.s2c", Sets.newHashSet("aes128-ctr", "aes128-cbc", "3des-ctr", "3des-cbc", "blowfish-cbc", "aes192-ctr", "aes192-cbc", "aes256-ctr", "aes256-cbc"));

        //Encryption algorithms with client-to-server encryption (cipher.c2s)
        map.put("cipher.c2s", Sets.newHashSet("aes128-ctr", "aes128-cbc", "3des-ctr", "3des-cbc", "blowfish-cbc", "aes192-ctr", "aes192-cbc", "aes256-ctr", "aes256-cbc"));

        //Message authentication codes with server-to-client integrity checking (mac.s2c)
        map.put("mac.s2c", Sets.newHashSet("hmac-md5", "hmac-sha1", "hmac-sha2-256", "hmac-sha1-96", "hmac-md5-96"));

        //Message authentication codes with client-to-server integrity checking (mac.c2s)
        map.put("mac.c2s", Sets.newHashSet("hmac-md5", "hmac-sha1", "hmac-sha2-256", "hmac-sha1-96", "hmac-md5-96"));

        return map;
    }

    @Override
    public void afterPropertiesSet() throws Exception {

        // The JSch logger and config are static, so everything set here changes the defaults for
        // every JSch session in the JVM.
        JSch.setLogger(new JSchLogger());

        JSch.setConfig("StrictHostKeyChecking", "no");

        JSch.setConfig("dhgex_min", "1024");
        JSch.setConfig("dhgex_preferred", "2048");

        // append ",ssh-dss" to the PubkeyAcceptedKeyTypes string so "ssh-dss" pubkeys are accepted
        JSch.setConfig("PubkeyAcceptedKeyTypes", JSch.getConfig("PubkeyAcceptedKeyTypes") + ",ssh-dss");

        addLegacyAlgorithmSupport();
    }

    private void addLegacyAlgorithmSupport() {
        for (Map.Entry<String, Set<String>> entry : ADDITIONAL_DEFAULT_ENABLED_ALGORITHMS.entrySet()) {
            String newSshValues = JSch.getConfig(entry.getKey());

            // A key JSch does not define is skipped rather than created, so the table can only
            // extend lists JSch already has.
            if (newSshValues == null) {
                log.debug("Jsch config key '{}' not found", entry.getKey());
                continue;
            }

            // Existing values go in first, so JSch's own preference order is kept and the extra
            // algorithms are appended, with repeats dropped. For example, "aes128-ctr,aes256-ctr"
            // merged with {aes128-ctr, 3des-cbc} becomes "aes128-ctr,aes256-ctr,3des-cbc".
            LinkedHashSet<String> sshConfigValues = new LinkedHashSet<>();
            String[] newSshValueArray = newSshValues.split(",");

            sshConfigValues.addAll(Arrays.asList(newSshValueArray));
            sshConfigValues.addAll(entry.getValue());
            JSch.setConfig(entry.getKey(), String.join(",", sshConfigValues));
        }
    }

    /**
     * Bridges JSch logging into SLF4J one level lower than JSch names it: DEBUG to trace, INFO to
     * debug, WARN to info, ERROR to warn and FATAL to error.
     */
    private class JSchLogger implements com.jcraft.jsch.Logger {

        /**
         * Named after the JSch Logger interface, so its output level is configured under that
         * logger name.
         */
        private final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(com.jcraft.jsch.Logger.class.getName());

        @Override
        public boolean isEnabled(int level) {
            // Kept in step with log, so a level reported as enabled here is the same SLF4J level
            // that log writes to.
            switch (level) {
                case DEBUG:
                    return log.isTraceEnabled();
                case INFO:
                    return log.isDebugEnabled();
                case WARN:
                    return log.isInfoEnabled();
                case ERROR:
                    return log.isWarnEnabled();
                case FATAL:
                    return log.isErrorEnabled();
                default:
                    // Any level outside JSch's five constants throws instead of being logged or
                    // ignored.
                    throw new RuntimeException("Invalid log level");
            }
        }

        @Override
        public void log(int level, String message) {
            switch (level) {
                case DEBUG:
                    log.trace(message);
                    break;
                case INFO:
                    log.debug(message);
                    break;
                case WARN:
                    log.info(message);
                    break;
                case ERROR:
                    log.warn(message);
                    break;
                case FATAL:
                    log.error(message);
                    break;
                default:
                    throw new RuntimeException("Invalid log level");
            }
        }
    }
}
