/*
 * Reads the server address, port and access key from ConfigFileProperties into a DravevanConfig.
 * init loads the properties and has to run first.
 */
package net.dravevan.core.standalone.file;

import static net.dravevan.core.standalone.file.cfg.CoreConfigDescriptorHolder.ACCESS_KEY;
import static net.dravevan.core.standalone.file.cfg.CoreConfigDescriptorHolder.SERVER_ADDRESS;
import static net.dravevan.core.standalone.file.cfg.CoreConfigDescriptorHolder.SERVER_PORT;

import lombok.Builder;
import lombok.NonNull;

import software.pritanor.config.ConfigFileProperties;
import software.pritanor.config.InitException;

@Builder
public class DefaultCoreConfigFile implements CoreConfigFile {

    @NonNull
    private final ConfigFileProperties configFileProperties;

    @Override
    public void init() throws InitException {
        configFileProperties.init();
    }

    @Override
    public DravevanConfig getDravevanConfig() throws DravevanConfigException {
        // The port must parse as an integer from 1 to 65535. "abc" fails here with the parse error
        // as cause; "0" and "70000" parse but fail the range check below.
        String port = configFileProperties.getString(SERVER_PORT);
        final int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            throw new DravevanConfigException("Value '" + port + "' of '" + SERVER_PORT + "' is not a port number", e);
        }
        if (portNumber < 1 || portNumber > 65535) {
            throw new DravevanConfigException("Value '" + port + "' of '" + SERVER_PORT + "' is not a port number");
        }
        // Address and access key are passed on as read, with no checks.
        return DravevanConfig.builder()
                .address(configFileProperties.getString(SERVER_ADDRESS))
                .port(portNumber)
                .accessKey(configFileProperties.getString(ACCESS_KEY))
                .build();
    }
}
