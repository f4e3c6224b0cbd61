/*
 * Describes the Telco Systems Tmarc device family as one DeviceFamilySpecification, built at class
 * initialization and returned by getInstance. The family has base, enable and configure prompts
 * with their entry commands, and pages output with the basic More prompt. Long output also ends
 * with an (END) marker, which is answered with a space. The pagination remover strips both markers
 * from captured text.
 */
package net.dravevan.core.drivers.vendors.telcosystems;

import java.util.regex.Pattern;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.interaction.interfaces.CliOutputTermination;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.configure.TelcosysTmarcConfigurePrompt;
import net.dravevan.core.cli.prompts.enable.TelcosysTmarcEnablePrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * The full device specification for all Telco Systems Tmarc devices.
 *
 */
public final class TelcosysTmarcSpecification implements DeviceFamilySpecBuilder {

    /**
     * Flag that represents seeing (END) on the screen after asking for more information. To continue, a space is sent.
     */
    private final static CliOutputTermination OUTPUT_END_CONFIRM = new CliOutputTermination() {
        // Compiles a fresh Pattern on every call. The inline (?m) after the literal makes $ match
        // at the end of any line, so "(END)" counts only when nothing follows it on its line.
        @Override
        public Pattern getRegex() {
            return Pattern.compile("\\(END\\)(?m)$");
        }

        @Override
        public String sendToContinue() {
            return " ";
        }

        @Override
        public boolean continuesToPrompt() {
            return true;
        }

        @Override
        public String getSpecificationName() {
            // Yields "TelcosysTmarcSpecification", the simple name of the enclosing class.
            return TelcosysTmarcSpecification.class.getSimpleName();
        }
    };

    /**
     * Static fields initialize in text order, and build() reads OUTPUT_END_CONFIRM, so moving this
     * line above that field would pass null as the output termination.
     */
    private static final DeviceFamilySpecification instance = new TelcosysTmarcSpecification().build();

    private DeviceFamilySpecification build() {
        // The remover deletes "--More--" followed by exactly eight spaces, and any "(END)" at a
        // line end, replacing each with nothing. The second expression repeats the termination
        // regex, so the two must change together.
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.TELCOSYS_TMARC)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new TelcosysTmarcEnablePrompt())
                .configurePrompt(new TelcosysTmarcConfigurePrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.TELCOSYS_TMARC)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.BASIC_MORE_VARIANT_1)
                .outputTermination(OUTPUT_END_CONFIRM)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex("--More-- {8}").replaceWith("")
                        .paginationRegex("\\(END\\)(?m)$").replaceWith("")
                        .build())
                .build();
    }

    public static DeviceFamilySpecification getInstance() {
        return TelcosysTmarcSpecification.instance;
    }
}
