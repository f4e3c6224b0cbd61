/*
 * Recovers the device CLI after a failed mode switch, using the learned prompts of the drivers
 * that are still usable. The handler is built with the failure and everything it needs, and
 * handle() is meant to be called once. It returns true when a known prompt came back and the
 * assumed modes were updated, or false once the failure has been recorded on the discovery result.
 */
package net.dravevan.core.service.discovery.processor.info;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.mode.CliMode;
import net.dravevan.core.cli.mode.results.ModeChangeException;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;

/**
 * A mode switch that broke off half-way may leave the device at a password prompt. The cancel
 * sequence is sent, and discovery goes on when a prompt of a usable driver comes back; otherwise
 * the failure is recorded as a mode switch error.
 */
final class ModeSwitchFailureHandler {

    private static final Logger log = LoggerFactory.getLogger(ModeSwitchFailureHandler.class);

    private final ModeChangeException exception;
    private final DeviceCommandLine cli;
    /**
     * Must hold a prompt builder for every usable driver's specification, because handle() looks
     * one up for each.
     */
    private final Map<DeviceFamilySpecification, LearningPromptRegexBuilder> specToLprb;
    private final ResultStorage resultStorage;
    private final DiscoveryJobResult discoveryJobResult;
    private final CliMode desiredMode;

    ModeSwitchFailureHandler(ModeChangeException exception, DeviceCommandLine cli,
                             Map<DeviceFamilySpecification, LearningPromptRegexBuilder> specToLprb,
                             ResultStorage resultStorage, DiscoveryJobResult discoveryJobResult, CliMode desiredMode) {
        this.exception = exception;
        this.cli = cli;
        this.specToLprb = specToLprb;
        this.resultStorage = resultStorage;
        this.discoveryJobResult = discoveryJobResult;
        this.desiredMode = desiredMode;
    }

    /**
     * The caller goes on with discovery on true and stops on false.
     */
    boolean handle() {
        // Several drivers of one family share a specification, and getUsableDriversSpecs removes
        // those duplicates, so each family adds one matcher.
        List<Matcher<?>> prompts = resultStorage.getUsableDriversSpecs().stream()
                .map(specToLprb::get)
                .map(lprb -> new TailingRegexp(lprb.getFullPromptRegex()))
                .collect(Collectors.toList());
        try {
            // With no usable driver there is no prompt to wait for, so the original failure is
            // thrown instead of sending the cancel sequence.
            if (prompts.isEmpty()) {
                throw exception;
            }
            // The cancel sequence leaves a half-done password prompt, so the device returns to a
            // normal prompt.
            cli.sendLine(CliConstants.DEFAULT_CANCEL_SEQUENCE);
            // Any one of the usable prompts counts as recovery; a failed read or wait ends in the
            // catch below.
            Result prompt = cli.expect(Matchers.anyOf(prompts.toArray(new Matcher<?>[0])));
            // The matched prompt may be of a different mode than before the switch, so every
            // driver's assumed mode is worked out again.
            CliModeResolver.updateAssumedCurrentCliMode(resultStorage, prompt.group());
            return true;
        } catch (IOException e) {
            log.debug("Device CLI not recovered after failed switch to '{}' mode - '{}'", desiredMode, e.getMessage());
            // The original mode change failure, not the failed recovery, is what gets recorded,
            // together with the proxy type.
            ResultManipulator.onModeSwitchError(exception, discoveryJobResult, desiredMode, cli.getProxyType());
            return false;
        }
    }
}
