/*
 * Moves a device session to a requested CLI mode and reports each step as a single result inside a
 * compound one. switchToMode() first sends an empty line and reads the current mode from the
 * prompt shown. Staying or going down needs no password. Going up runs a ModeChangeResolver for
 * enable mode and then one for configure mode, each given the family's commands and the password
 * candidates from the credentials. Prompt regexes come from the device family specification
 * through the prompt builder, and each step reads the prompt the one before it left on the
 * session.
 */
package net.dravevan.core.cli.mode;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.NonNull;

import net.sf.expectit.ExpectIOException;
import net.sf.expectit.MultiResult;
import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.mode.resolvers.SingleModeChangeResultHelper;
import net.dravevan.core.cli.mode.resolvers.states.ModeChangeResolver;
import net.dravevan.core.cli.mode.results.CompoundCliModeChangeResult;
import net.dravevan.core.cli.mode.results.SingleCliModeChangeResult;
import net.dravevan.core.cli.prompt.PromptRegexBuilder;
import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;
import software.pritanor.core_api.shared.CliModeChangeAuthMethod;
import software.pritanor.core_api.shared.CliModeChangePassword;

/**
 * Switches a device session between its CLI modes. Configure mode is entered through enable mode
 * when the device family has one. Leaving a mode downwards uses "end" (configure mode) and
 * "disable" (enable mode).
 */
@Builder
public final class CliModeChangeController {

    private static final Logger log = LoggerFactory.getLogger(CliModeChangeController.class);

    @NonNull
    private final DeviceCommandLine deviceCli;
    private final String deviceAddress;
    @NonNull
    private final DeviceFamilySpecification deviceSpec;
    @NonNull
    private final PromptRegexBuilder devicePrompts;
    /**
     * Chooses info logging with the tried commands over debug logging when a mode change fails.
     */
    private final boolean verboseLoggingOnFailedModeChange;
    @NonNull
    private final CliModeChangeCredentials credentials;

    /**
     * A device already in the mode, or brought down to it, gives a successful single result
     * without a password or command.
     *
     * @throws net.dravevan.core.cli.mode.results.ModeChangeException when the device answers a mode
     *                                                                 change with no known prompt
     */
    public CompoundCliModeChangeResult switchToMode(CliMode targetMode) throws IOException {
        final Map.Entry<CliMode, String> detected = detectCurrentMode();
        CliMode currentMode = detected.getKey();
        // Relies on the CliMode order BASE < ENABLE < CONFIGURE; e.g. current CONFIGURE with
        // target ENABLE goes to leaveTo(), which sends "end".
        if (currentMode.ordinal() >= targetMode.ordinal()) {
            final String prompt = currentMode == targetMode ? detected.getValue() : leaveTo(targetMode, currentMode);
            final SingleCliModeChangeResult inMode = SingleCliModeChangeResult.successful(
                    CliModeChangeAuthMethod.NONE, prompt, null, new LinkedHashSet<>());
            // The result fills only the slot of the target mode, so a target of BASE_MODE leaves
            // both slots null.
            return new CompoundCliModeChangeResult(targetMode == CliMode.ENABLE_MODE ? inMode : null, null,
                    targetMode == CliMode.CONFIGURE_MODE ? inMode : null, null);
        }

        SingleCliModeChangeResult enableResult = null;
        String enablePassword = null;
        // The enable step runs from base mode when enable mode is the target, or when configure
        // mode is the target and the family supports enable mode; otherwise configure mode is
        // tried straight from base mode.
        if (currentMode == CliMode.BASE_MODE && (targetMode == CliMode.ENABLE_MODE || deviceSpec.isSupportsEnableMode())) {
            final ModeChangeResolver resolver = new ModeChangeResolver(promptMatcher(CliMode.BASE_MODE), promptMatcher(CliMode.ENABLE_MODE),
                    commandQueue(deviceSpec.getEnableCommands()), credentials.getEnablePasswordCandidates());
            enableResult = toResult(resolver.resolve(deviceCli), resolver, credentials.getEnablePasswords(), CliMode.ENABLE_MODE);
            enablePassword = resolver.getSuccessfulPassword();
            // A failed enable step stops before configure mode is tried.
            if (!enableResult.isSuccessful() || targetMode == CliMode.ENABLE_MODE) {
                return new CompoundCliModeChangeResult(enableResult, enablePassword, null, null);
            }
            // The configure step then starts from the enable prompt.
            currentMode = CliMode.ENABLE_MODE;
        }

        final ModeChangeResolver resolver = new ModeChangeResolver(promptMatcher(currentMode), promptMatcher(CliMode.CONFIGURE_MODE),
                commandQueue(deviceSpec.getConfigureCommands()), credentials.getConfigurePasswordCandidates());
        final SingleCliModeChangeResult configureResult = toResult(resolver.resolve(deviceCli), resolver,
                credentials.getConfigurePasswords(), CliMode.CONFIGURE_MODE);
        return new CompoundCliModeChangeResult(enableResult, enablePassword, configureResult, resolver.getSuccessfulPassword());
    }

    /**
     * TARGET_REACHED is built by the helper; NO_VALID_PASSWORD keeps its error, and any other
     * outcome is reported as NO_VALID_MODE_CHANGE_COMMAND.
     */
    private SingleCliModeChangeResult toResult(ModeChangeResolver.Outcome outcome, ModeChangeResolver resolver,
                                               Set<CliModeChangePassword> modeChangePasswords, CliMode mode) {
        if (outcome == ModeChangeResolver.Outcome.TARGET_REACHED) {
            return SingleModeChangeResultHelper.getSingleCliModeChangeResult(resolver.getSuccessfulPassword(),
                    resolver.getTargetPrompt(), credentials.getPassword(), modeChangePasswords,
                    resolver.getSuccessfulModeChangeCommand(), resolver.getTriedModeChangeCommands());
        }
        final CliModeChangeError error = outcome == ModeChangeResolver.Outcome.NO_VALID_PASSWORD
                ? CliModeChangeError.NO_VALID_PASSWORD : CliModeChangeError.NO_VALID_MODE_CHANGE_COMMAND;
        if (verboseLoggingOnFailedModeChange) {
            log.info("Switch of '{}' to '{}' failed: '{}', commands tried '{}'", deviceAddress, mode, error, resolver.getTriedModeChangeCommands());
        } else {
            log.debug("Switch of '{}' to '{}' failed: '{}'", deviceAddress, mode, error);
        }
        return SingleCliModeChangeResult.failed(error, resolver.getTriedModeChangeCommands());
    }

    /**
     * Sends an empty line and reads the mode from the prompt the device shows.
     */
    private Map.Entry<CliMode, String> detectCurrentMode() throws IOException {
        // The empty line makes the device print a fresh prompt to read the mode from.
        deviceCli.sendLine();
        return readMode();
    }

    /**
     * @return the mode and the prompt showing it
     */
    private Map.Entry<CliMode, String> readMode() throws IOException {
        final List<CliMode> modes = new ArrayList<>();
        final List<Matcher<?>> matchers = new ArrayList<>();
        // Modes are tried from the highest down, and a mode without prompt definitions is skipped,
        // so the modes and matchers lists keep the same indexes.
        for (CliMode mode : new CliMode[]{CliMode.CONFIGURE_MODE, CliMode.ENABLE_MODE, CliMode.BASE_MODE}) {
            final Matcher<?> matcher = promptMatcher(mode);
            if (matcher != null) {
                modes.add(mode);
                matchers.add(matcher);
            }
        }
        final MultiResult result = deviceCli.expect(Matchers.anyOf(matchers.toArray(new Matcher<?>[0])));
        // The first listed mode whose match ends where the combined match ends wins, so a prompt
        // matching both the configure and the enable regex is read as configure mode.
        for (int i = 0; i < modes.size(); i++) {
            final Result r = result.getResults().get(i);
            if (r.isSuccessful() && r.end() == result.end()) {
                return new AbstractMap.SimpleEntry<>(modes.get(i), r.group());
            }
        }
        throw new IllegalStateException("No prompt matched");
    }

    /**
     * @return the prompt of the target mode
     */
    private String leaveTo(CliMode targetMode, CliMode currentMode) throws IOException {
        Map.Entry<CliMode, String> mode = new AbstractMap.SimpleEntry<>(currentMode, null);
        // From configure mode "end" comes first; if the device then shows the base prompt, the
        // disable step is skipped and the check below still passes for a base target.
        if (mode.getKey() == CliMode.CONFIGURE_MODE) {
            deviceCli.sendLine("end");
            mode = readMode();
        }
        if (mode.getKey() == CliMode.ENABLE_MODE && targetMode == CliMode.BASE_MODE) {
            deviceCli.sendLine("disable");
            mode = readMode();
        }
        // Any other mode raises ExpectIOException with an empty input buffer.
        if (mode.getKey() != targetMode) {
            throw new ExpectIOException("Device '" + deviceAddress + "' did not return to " + targetMode + " from " + currentMode, "");
        }
        return mode.getValue();
    }

    /**
     * The tail matcher of the mode's prompts, null when the device family has none.
     */
    private Matcher<?> promptMatcher(CliMode mode) {
        final List<PromptDefinition> prompts = new ArrayList<>();
        if (mode == CliMode.BASE_MODE) {
            prompts.add(deviceSpec.getBasePrompt());
        } else if (mode == CliMode.ENABLE_MODE) {
            prompts.add(deviceSpec.getEnablePrompt());
        } else {
            prompts.add(deviceSpec.getConfigurePrompt());
            prompts.add(deviceSpec.getSectionPrompt());
        }
        // Each prompt regex is wrapped in a non-capturing group before joining, e.g. two
        // definitions give "(?:a)|(?:b)", so an alternation inside one cannot mix with the other.
        final String regex = prompts.stream()
                .filter(java.util.Objects::nonNull)
                .map(p -> "(?:" + devicePrompts.getPromptRegexOf(p, true) + ")")
                .collect(Collectors.joining("|"));
        // Null when the family defines none of the mode's prompts.
        return regex.isEmpty() ? null : new TailingRegexp(regex);
    }

    private static Queue<String> commandQueue(Set<?> commands) {
        // The commands become strings in the set's iteration order, the order in which the
        // resolver receives them.
        return commands.stream().map(Object::toString).collect(Collectors.toCollection(ArrayDeque::new));
    }
}
