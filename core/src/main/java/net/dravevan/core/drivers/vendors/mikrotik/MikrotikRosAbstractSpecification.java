package net.dravevan.core.drivers.vendors.mikrotik;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.formatting.CliOutputFormatter;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.prompts.base.MikrotikRosPrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.apache.commons.lang3.StringUtils;

import software.pritanor.core_api.shared.DeviceType;

abstract class MikrotikRosAbstractSpecification {

    /**
     * Trims output so it starts at the last echo of the sent command, after removing the matched
     * prompt from the end.
     */
    private final DeviceFamilySpecification.DriverSpecCommandEchoFormattingHook DRIVER_SPEC_COMMAND_OUTPUT_FORMATTING = (retrievedData, matchedPrompt, sentCommand) -> {
        if (StringUtils.isBlank(sentCommand))
            return retrievedData; //nothing was sent, so there can be no command echo to search

        // Normalizing first keeps the "\n" suffix check and the (?m) $ anchor consistent across
        // line ending styles.
        retrievedData = CliOutputFormatter.normalizeLineEndings(retrievedData);
        retrievedData = removeMatchedPromptFromOutput(retrievedData, matchedPrompt);

        //we are going to search whole prompt + command + eol as command echo might not be the very first line in received data
        Pattern promptCommandRegex = Pattern.compile("(?:" + getPromptRegex() + ")?(" + Pattern.quote(sentCommand) + "(?m)\\h*$)");

        Matcher commandEchoMatcher = promptCommandRegex.matcher(retrievedData);

        //the output may contain several echoes of the command, only the last one is used

        int i = findLastCommandEchoMatch(commandEchoMatcher); //find last command echo match

        // i is -1 when nothing matched, and the data is then returned unchanged.
        if (i >= 0) {
            // find(i) resets the matcher and finds the last match again, so start(1) refers to it.
            commandEchoMatcher.find(i); //set matcher to that position

            //the prompt part of the regex is optional, so the echo is found with or without a prompt before it
            return retrievedData.substring(commandEchoMatcher.start(1)); //drop everything before the last command echo
        } else
            return retrievedData;
    }; //function formatting the resulting output around the command echo

    /**
     * The prompt is removed only when it is the last line followed by exactly one newline. A null
     * prompt leaves the data unchanged.
     */
    private String removeMatchedPromptFromOutput(String retrievedData, String matchedPrompt) {
        //we want to remove the matched prompt from output
        return matchedPrompt != null && retrievedData.endsWith(matchedPrompt + "\n") ? retrievedData.substring(0, retrievedData.length() - (matchedPrompt.length() + 1)) : retrievedData;
    }

    abstract String getPromptRegex();

    /**
     * Returns the start of the last match, or -1 when there is none.
     */
    private int findLastCommandEchoMatch(Matcher commandEchoMatcher) {
        //find last match of command echo
        int i = -1;

        while (commandEchoMatcher.find()) {
            i = commandEchoMatcher.start();
        }

        return i;
    }

    /**
     * No enable or configure mode. The pagination remover drops "-- [Q quit|...down]" banners,
     * with or without the "D dump" part.
     */
    DeviceFamilySpecification build(DeviceType compatibleDeviceType) {
        return DeviceFamilySpecification.builder()
                .compatibleDevice(compatibleDeviceType)
                .basePrompt(new MikrotikRosPrompt())
                .supportsEnableMode(false)
                .supportsConfigureMode(false)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.QUIT_DUMP_DOWN)
                .driverSpecCommandEchoFormattingHook(DRIVER_SPEC_COMMAND_OUTPUT_FORMATTING)
                .doPromptValidationInDataCollection(true)
                .promptValidationInDataCollectionMultiplier(10)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex("-- \\[Q quit\\|.+(?:D dump\\|.+)?down\\]\\n")
                        .replaceWith("")
                        .build())
                .build();
    }
}
