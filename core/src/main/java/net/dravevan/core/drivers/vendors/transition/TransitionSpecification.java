/*
 * Defines the Transition switch family once, at class initialization, and returns that single
 * object from getInstance to both Transition drivers. It declares generic base, enable, section
 * and configure prompts, generic enable and terminal-configure commands, and page-continue-quit
 * pagination.
 */
package net.dravevan.core.drivers.vendors.transition;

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

public final class TransitionSpecification implements DeviceFamilySpecBuilder {

    private static final DeviceFamilySpecification instance = new TransitionSpecification().build();

    private DeviceFamilySpecification build() {
        // The remover blanks a dashed "more" marker that is followed, in order, by the words page,
        // continue and quit, matched case-insensitively, with at least one character after quit.
        // For example "-- More --, next page: Space, continue: g, quit: ^C" becomes an empty line.
        // A marker missing any of those words stays in the output.
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.TRANSITION_SWITCH)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.GENERIC_TERMINAL)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.PAGE_CONTINUE_QUIT)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex("(?im)^\\h*-+\\h?more\\h?-+.+?page.+?continue.+?quit.+?$").replaceWith("")
                        .build()
                )
                .build();
    }

    public static DeviceFamilySpecification getInstance() {
        return TransitionSpecification.instance;
    }
}
