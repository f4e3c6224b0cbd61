/*
 * Defines how the CLI of Netelastic vBNG devices is driven: generic prompts for the base, enable,
 * section and configure modes, the generic enable command, a Netelastic-specific configure command
 * and "--More--" paging. The single instance is built at class load and shared through getInstance
 * by the backup and discovery drivers.
 */
package net.dravevan.core.drivers.vendors.netelastic;

import lombok.Getter;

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
 * <p>
 * DeviceFamilySpecification for Netelastic vBNG devices
 */
public final class NetelasticSpecification implements DeviceFamilySpecBuilder {

    @Getter
    private static final DeviceFamilySpecification instance = new NetelasticSpecification().build();

    private DeviceFamilySpecification build() {
        // The remover pattern is case-insensitive and matches "--More--" only at the start of a
        // line, since multiline is switched off right after ^; only the marker itself is replaced,
        // so the newline and whatever follows it stay in the output.
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.NETELASTIC_VBNG)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.NETELASTIC)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.BASIC_MORE_VARIANT_1)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex("(?im)^(?-m)--More--")
                        .replaceWith("")
                        .build())
                .build();
    }
}
