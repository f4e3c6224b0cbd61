package net.dravevan.core.drivers.definitions;

import lombok.Builder;
import lombok.Getter;

import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import software.pritanor.core_api.shared.DeviceType;

/**
 * What a mode switch hook gets: the session and the device it runs on.
 */
@Getter
@Builder
public final class ModeChangeHookData {

    private final String deviceAddress;
    /**
     * Null when not known yet.
     */
    private final DeviceType deviceType;
    /**
     * Null before the switch or when none was asked.
     */
    private final String modeChangePassword;
    private final LearningPromptRegexBuilder promptRegexBuilder;
    private final DeviceCommandLine deviceCli;
}
