/*
 * Holds the key names DefaultCoreConfigFile reads, and a descriptor that marks all three as
 * required.
 */
package net.dravevan.core.standalone.file.cfg;

import software.pritanor.config.ConfigFileDescriptor;

/**
 * The keys of the standalone core's external config file.
 */
public final class CoreConfigDescriptorHolder {

    public static final String SERVER_ADDRESS = "server.address";
    public static final String SERVER_PORT = "server.port";
    public static final String ACCESS_KEY = "access.key";

    /**
     * Built from the same constants DefaultCoreConfigFile reads, so a renamed key needs changing
     * only in this class.
     */
    public static final ConfigFileDescriptor CONFIG_FILE_DESCRIPTOR = ConfigFileDescriptor.builder()
            .requiredKey(SERVER_ADDRESS)
            .requiredKey(SERVER_PORT)
            .requiredKey(ACCESS_KEY)
            .build();

    private CoreConfigDescriptorHolder() {
    }
}
