/*
 * Builds once, during class initialisation, the specification of the Cisco small business variant
 * 2 device type and returns that single object from getInstance. Unlike the IOS specification it
 * sets no pagination, pager or pagination remover, so no pager marker is stripped by this
 * specification.
 */
package net.dravevan.core.drivers.vendors.cisco;

import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.cli.prompts.enable.GenericEnablePrompt;
import net.dravevan.core.cli.prompts.section.GenericSectionPrompt;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * Cisco small business switches (variant 2): generic prompts, enable and configure modes.
 */
public final class CiscoSmb2Specification implements DeviceFamilySpecBuilder {

    private static final DeviceFamilySpecification instance = new CiscoSmb2Specification().build();

    private DeviceFamilySpecification build() {
        // Configure mode is entered with the GENERIC_TERMINAL command, the same as in the IOS and
        // Lenovo specifications.
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.CISCO_SMB_VAR2)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.GENERIC_TERMINAL)
                .build();
    }

    public static DeviceFamilySpecification getInstance() {
        return instance;
    }
}
