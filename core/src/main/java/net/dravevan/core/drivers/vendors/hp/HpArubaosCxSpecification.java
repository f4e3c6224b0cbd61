/*
 * Describes how to drive the CLI of ArubaOS-CX devices: which prompts mark the base, enable,
 * section and configure modes, which commands enter enable and configure mode, and how paged
 * output is detected and removed. After the switch to enable mode a hook sets the paging height
 * and waits for the prompt. The specification is built once and shared through getInstance.
 */
package net.dravevan.core.drivers.vendors.hp;

import lombok.Getter;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.cli.prompts.enable.GenericEnablePrompt;
import net.dravevan.core.cli.prompts.section.GenericSectionPrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import software.pritanor.core_api.shared.DeviceType;

public final class HpArubaosCxSpecification implements DeviceFamilySpecBuilder {

    /**
     * Sent with the page command by the post-enable hook, giving "page 100".
     */
    private static final int PAGE_HEIGHT = 100;

    @Getter
    private static final DeviceFamilySpecification instance = new HpArubaosCxSpecification().build();
    /**
     * Kept as an instance field so the constructor sets it before build() reads it; a static field
     * declared below instance would still be null when instance is built.
     */
    private DeviceFamilySpecification.ModeSwitchHook POST_ENABLE_BACKUP_HOOK = (hookData) -> {

        DeviceCommandLine cli = hookData.getDeviceCli();

        String promptRegex = new GenericEnablePrompt().getPromptRegex();

        cli.sendLine("page " + PAGE_HEIGHT);
        // Waiting for the enable prompt at the end of the output keeps the reply to the page
        // command out of the next command's output.
        cli.expect(new TailingRegexp(promptRegex));
    };

    private DeviceFamilySpecification build() {
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.ARUBA_OS_CX)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .postEnableSwitchHook(POST_ENABLE_BACKUP_HOOK)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.GENERIC_TERMINAL)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.PAGE_LINE_QUIT)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex("\\n ?-- ?MORE ?-- ?, next page: .+?, next line: .+?, quit.+\\n {63}\\n")
                        .replaceWith("")
                        .build())
                .build();
    }
}
