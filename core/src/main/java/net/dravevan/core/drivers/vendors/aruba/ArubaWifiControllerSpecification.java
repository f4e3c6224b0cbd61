/*
 * Assembles the device family specification shared by the ArubaOS controller families from five
 * values a subclass passes in: four prompts and one device type. Lombok generates the constructor
 * from the final fields in declaration order, so subclasses pass base, enable, section and
 * configure prompts and then the device type; reordering the fields changes that signature.
 */
package net.dravevan.core.drivers.vendors.aruba;

import lombok.RequiredArgsConstructor;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * Shared specification of the ArubaOS families: enable and configure modes and "--More--"
 * pagination. Subclasses give the prompts and the device type.
 */
@RequiredArgsConstructor
abstract class ArubaWifiControllerSpecification {

    private final PromptDefinition basePrompt;
    private final PromptDefinition enablePrompt;
    private final PromptDefinition sectionPrompt;
    private final PromptDefinition configurePrompt;
    private final DeviceType deviceType;

    DeviceFamilySpecification build() {
        // The remover pattern drops "--More-- (q) quit" and the rest of that line, since .* stops
        // at a line break; for "--More-- (q) quit, Enter next line" the whole text becomes empty
        // and the newline stays.
        return DeviceFamilySpecification.builder()
                .compatibleDevice(deviceType)
                .basePrompt(basePrompt)
                .enablePrompt(enablePrompt)
                .sectionPrompt(sectionPrompt)
                .configurePrompt(configurePrompt)
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.GENERIC_TERMINAL)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.BASIC_MORE_VARIANT_1)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex("--More-- \\(q\\) quit.*").replaceWith("")
                        .build())
                .build();
    }
}
