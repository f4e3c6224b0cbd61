/*
 * Builds once, during class initialisation, the specification of the Aruba ProCurve device type
 * and returns that object from getInstance. It differs from the other families here in the
 * PAGE_LINE_QUIT pager and in a remover that erases the whole pager line.
 */
package net.dravevan.core.drivers.vendors.procurve;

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
 * ProCurve switches: generic prompts, enable and configure modes, and the "-- MORE --, next page"
 * pager.
 */
public final class ProcurveSpecification implements DeviceFamilySpecBuilder {

    private static final DeviceFamilySpecification instance = new ProcurveSpecification().build();

    private DeviceFamilySpecification build() {
        // The remover pattern needs next page, next line and quit in that order and ends with a
        // line break, so "\n-- MORE --, next page: Space, next line: Enter, quit: Control-C\n" is
        // erased entirely; the lazy .+? parts stop at the next comma, and a pager line with no
        // trailing line break does not match.
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.ARUBA_PROCURVE)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.GENERIC)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.PAGE_LINE_QUIT)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex("\\n? ?-- ?MORE ?-- ?, next page: .+?, next line: .+?, quit.+\\n")
                        .replaceWith("")
                        .build())
                .build();
    }

    public static DeviceFamilySpecification getInstance() {
        return instance;
    }
}
