/*
 * Sends commands one at a time through the output collector and builds one PushCommandOutput per
 * command, recording the prompt seen before and after it. Two values carry over between
 * iterations: the last matched prompt, and whether the previous command ended at a password
 * prompt. In the password case the next command, typically the password itself, is collected with
 * a password echo matcher. The first exception stops the loop, and an output carrying that
 * exception becomes the final entry.
 */
package net.dravevan.core.service.push;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;

import net.sf.expectit.ExpectIOException;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.exceptions.PermissionDeniedException;
import net.dravevan.core.cli.exceptions.UnsupportedCommandException;
import net.dravevan.core.cli.formatting.CliOutputFormatter;
import net.dravevan.core.cli.interaction.CliOutputCollector;
import net.dravevan.core.cli.interaction.CollectionResult;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.operation.push.PushCommandOutput;

@Builder
final class CommandPushHandler {

    /**
     * One shared instance, passed to the collector only for the command that follows a password
     * prompt.
     */
    private static final PasswordEchoMatcherFactory PASSWORD_ECHO_MATCHER_FACTORY = new PasswordEchoMatcherFactory();

    private final int terminalWidth;
    private final DeviceFamilySpecification deviceSpecification;
    private final CliOutputCollector outputCollector;

    /**
     * Outputs follow the command order. A command whose collection result is null gets no entry
     * and leaves the prompt and password flag as they were.
     */
    List<PushCommandOutput> pushCommands(List<PushCommand> commands, String lastMatchedPrompt) throws InterruptedException {
        List<PushCommandOutput> allCommandsResults = new ArrayList<>();

        String allCmdOutput;
        // Set when the previous command's output ended on the password-prompt termination.
        boolean passwordEchoMatcherRequired = false;
        for (PushCommand command : commands) {
            final PushCommandOutput.PushCommandOutputBuilder pushOutputBuilder = PushCommandOutput.builder();
            pushOutputBuilder.beforeCommandPrompt(lastMatchedPrompt);
            pushOutputBuilder.command(command.getCommand());

            final boolean shouldWaitForCommandEcho = this.shouldWaitForCommandEcho(command);
            final CollectionResult result;
            try {
                // -1 leaves the collector's configured timeout in place
                result = outputCollector.getOutputOf(
                        command.getCommand(),
                        -1,
                        command.isSendAsLine(),
                        command.isWaitForOutput(),
                        shouldWaitForCommandEcho,
                        passwordEchoMatcherRequired ? PASSWORD_ECHO_MATCHER_FACTORY : null
                );
                if (result == null) {
                    continue;
                }
                allCmdOutput = result.getOutput();
            } catch (PermissionDeniedException e) {
                // Each failure entry uses the current prompt as both its before and after prompt,
                // and whatever text was collected before the failure. A plain IOException has
                // none, so it gets an empty string. Returning here means no further commands are
                // sent.
                allCommandsResults.add(new PushCommandOutput(lastMatchedPrompt, lastMatchedPrompt, command.getCommand(), e.getOutputBefore(), e));
                return allCommandsResults;
            } catch (UnsupportedCommandException e) {
                allCommandsResults.add(new PushCommandOutput(lastMatchedPrompt, lastMatchedPrompt, command.getCommand(), e.getOutputBefore(), e));
                return allCommandsResults;
            } catch (ExpectIOException e) {
                allCommandsResults.add(new PushCommandOutput(lastMatchedPrompt, lastMatchedPrompt, command.getCommand(), e.getInputBuffer(), e));
                return allCommandsResults;
            } catch (IOException e) {
                allCommandsResults.add(new PushCommandOutput(lastMatchedPrompt, lastMatchedPrompt, command.getCommand(), "", e));
                return allCommandsResults;
            }

            // The text that matched the extra termination, such as a confirmation question, is
            // appended so it appears in the command output.
            if (result.extraTerminationMatched()) {
                allCmdOutput = allCmdOutput + result.getTerminationData();

                if (CliConstants.PASSWORD_PROMPT_REGEX.matcher(result.getMatchedExtraTermination()).find()) {
                    passwordEchoMatcherRequired = true;
                } else {
                    passwordEchoMatcherRequired = false;
                }
            } else {
                passwordEchoMatcherRequired = false;
            }

            // Formatting order is pagination removal, then the driver hook using the terminal
            // width, then duplicate line-ending removal and trailing-whitespace trimming.
            if (deviceSpecification.getPaginationRemover() != null) {
                allCmdOutput = deviceSpecification.getPaginationRemover()
                        .removePagination(allCmdOutput);
            }

            allCmdOutput = deviceSpecification.driverSpecFormattingHook(allCmdOutput, this.terminalWidth);
            allCmdOutput = CliOutputFormatter.deduplicateLineTermination(allCmdOutput);
            allCmdOutput = CliOutputFormatter.trimTailingWhitespace(allCmdOutput);

            // When the prompt matched, empty output is not set and the matched prompt becomes the
            // next "before" prompt. Otherwise the output is kept untrimmed and the prompt resets
            // to an empty string.
            if (result.promptMatched()) {
                if (!allCmdOutput.equals("")) {
                    allCmdOutput = CliOutputFormatter.trimEmptyLines(allCmdOutput);
                    pushOutputBuilder.output(allCmdOutput);
                }

                lastMatchedPrompt = result.getMatchedPrompt();
                pushOutputBuilder.afterCommandPrompt(lastMatchedPrompt);
            } else {
                pushOutputBuilder.output(allCmdOutput);
                lastMatchedPrompt = "";
            }

            allCommandsResults.add(pushOutputBuilder.build());
        }

        return allCommandsResults;
    }

    /**
     * A command containing a control character, or one sent without waiting for output, is
     * collected without waiting for its echo.
     */
    boolean shouldWaitForCommandEcho(PushCommand command) {
        return !command.isHasControlCharacter() && command.isWaitForOutput();
    }
}
