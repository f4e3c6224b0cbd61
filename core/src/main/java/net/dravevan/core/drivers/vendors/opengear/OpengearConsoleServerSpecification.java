/*
 * Builds the fixed description of the Opengear console-server family once, at class
 * initialization, and hands the same object to every caller of getInstance. The family has only
 * the Opengear base prompt. Enable mode, configure mode and pagination are all declared absent, so
 * the backup and discovery drivers that share it have no mode changes or paging to handle.
 */
package net.dravevan.core.drivers.vendors.opengear;

import net.dravevan.core.cli.prompts.base.OpengearBasePrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * Specification for all Opengear console server devices
 *
 */
public final class OpengearConsoleServerSpecification implements DeviceFamilySpecBuilder {

    private static final DeviceFamilySpecification instance = new OpengearConsoleServerSpecification().build();

    private DeviceFamilySpecification build() {
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.OPENGEAR_CONSOLE_SERVER)
                .basePrompt(new OpengearBasePrompt())
                .supportsEnableMode(false)
                .supportsConfigureMode(false)
                .usesPagination(CliPagingUsed.NO)
                .build();
    }

    public static DeviceFamilySpecification getInstance() {
        return OpengearConsoleServerSpecification.instance;
    }
}
