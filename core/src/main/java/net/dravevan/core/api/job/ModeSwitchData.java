package net.dravevan.core.api.job;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.shared.CliModeChangePassword;
import software.pritanor.core_api.shared.DeviceType;

/**
 * What a job that switches a discovered device into enable/configure mode knows about it. A null
 * mode password means that mode was not discovered.
 */
public interface ModeSwitchData {

    String getAddress();

    Credential getCredentials();

    CliModeChangePassword getEnablePassword();

    CliModeChangePassword getConfigurePassword();

    DeviceType getDeviceType();

    String getJobType();
}
