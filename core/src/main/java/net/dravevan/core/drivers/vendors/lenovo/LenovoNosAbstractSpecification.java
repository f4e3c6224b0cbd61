/*
 * Supplies the build step the Lenovo NOS specifications share: a subclass passes the set of device
 * types it covers and gets one specification that lists all of them with the same prompts, modes
 * and pager.
 */
package net.dravevan.core.drivers.vendors.lenovo;

import java.util.Set;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.cli.prompts.enable.GenericEnablePrompt;
import net.dravevan.core.cli.prompts.section.GenericSectionPrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * Shared base of the Lenovo NOS specifications: generic prompts, enable and configure modes, and
 * "--More--" pagination, for every device type given.
 */
abstract class LenovoNosAbstractSpecification {

    /**
     * The remover pattern " ?--More-- ?" also takes at most one space on each side, so "a --More--
     * b" becomes "ab" and "--More--" alone becomes empty.
     */
    DeviceFamilySpecification build(Set<DeviceType> compatibleDeviceTypes) {
        var builder = DeviceFamilySpecification.builder();
        // Each type in the set is added as a compatible device before the fixed settings are
        // applied; an empty set adds none.
        compatibleDeviceTypes.forEach(builder::compatibleDevice);
        return builder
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
                        .paginationRegex(" ?--More-- ?").replaceWith("")
                        .build())
                .build();
    }
}
