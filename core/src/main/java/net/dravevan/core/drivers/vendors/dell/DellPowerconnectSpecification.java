/*
 * Holds the build step common to the Dell PowerConnect variants: each variant calls build with its
 * own device type and pagination remover, and everything else, the prompts, the modes and the
 * basic --More-- pager, is fixed here.
 */
package net.dravevan.core.drivers.vendors.dell;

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
 * Shared base of the Dell PowerConnect specifications; each variant gives its device type and
 * pagination remover.
 */
abstract class DellPowerconnectSpecification {

    /**
     * Only one device type is registered per call, and the remover is placed as passed, so the
     * variant's pattern alone decides what pager text is erased. Configure mode uses GENERIC, not
     * the GENERIC_TERMINAL of the Cisco IOS specification.
     */
    DeviceFamilySpecification build(DeviceType compatibleDeviceType, PaginationRemoverImpl paginationRemover) {
        return DeviceFamilySpecification.builder()
                .compatibleDevice(compatibleDeviceType)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.GENERIC)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.BASIC_MORE_VARIANT_1)
                .paginationRemover(paginationRemover)
                .build();
    }
}
