package net.dravevan.core.drivers.cli;

import java.io.IOException;

import net.dravevan.core.cli.interaction.CliOutputCollector;
import net.dravevan.core.cli.prompt.SimplePromptRegexBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;
import net.dravevan.core.service.discovery.DiscoveryData;

import software.pritanor.core_api.operation.discovery.data.DeviceCliMode;

/**
 * Recognises the devices of one family: phase 1 on the login data, phase 2 by running commands.
 */
public interface CliDiscoveryDriver {

    DeviceFamilySpecification deviceSpecification();

    /**
     * Phase 1, never null.
     */
    DriverAnalysisResult initialDataAnalysis(String loginData, SimplePromptRegexBuilder prb);

    boolean serverIdentityCheck(String identity);

    boolean requiresEnableMode();

    boolean requiresConfigureMode();

    /**
     * Phase 2.
     *
     * @return the result, null when the driver ran no check
     */
    DriverAnalysisResult interactiveAnalysis(DeviceCommandLine cli, DiscoveryData discoveryData, DriverAnalysisResult p1Result,
                                             CliOutputCollector outputCollector, DeviceCliMode assumedCurrentMode) throws IOException;

    /**
     * The most potential phase 2 can add.
     */
    int maxInteractivePotential();

    /**
     * True when no other driver is tried once this one discovers the device.
     */
    boolean excludeOtherDriversOnMatch();

    /**
     * True when the prompt is this family's enable prompt.
     */
    boolean postEnableCheck(String prompt);

    /**
     * True when the prompt is this family's configure or section prompt.
     */
    boolean postConfigureCheck(String prompt);
}
