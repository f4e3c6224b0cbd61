/*
 * Builds one device family specification for Cisco IOS, listing both the switch and the router
 * device types, and hands the same object to every caller through a static accessor. The
 * specification is built while the class initialises, so build runs once.
 */
package net.dravevan.core.drivers.vendors.cisco;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.cli.prompts.enable.GenericEnablePrompt;
import net.dravevan.core.cli.prompts.section.GenericSectionPrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * Cisco IOS switches and routers: generic prompts, enable and configure modes, and " --More-- "
 * pagination.
 */
public final class CiscoIosSpecification implements DeviceFamilySpecBuilder {

    /**
     * Created during class initialisation, before any getInstance call can return it.
     */
    private static final DeviceFamilySpecification instance = new CiscoIosSpecification().build();

    private DeviceFamilySpecification build() {
        // The remover pattern is a space, --More--, then exactly nine spaces, since {9} applies to
        // the space before it; " --More--" followed by nine spaces is erased, while the same
        // marker with eight trailing spaces does not match and stays in the output.
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.CISCO_IOS_SWITCH)
                .compatibleDevice(DeviceType.CISCO_IOS_ROUTER)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.GENERIC_TERMINAL)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.BASIC_MORE_VARIANT_1)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex(" --More-- {9}").replaceWith("")
                        .build())
                .build();
    }

    public static DeviceFamilySpecification getInstance() {
        return instance;
    }
}
