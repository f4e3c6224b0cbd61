/*
 * Drives one mode change as a loop over device output. The source state sends a mode change
 * command. Each prompt that appears is then matched against the target, password and source
 * matchers at once, and the matched state decides the next action. Password prompts use up
 * candidates in list order. A return to the source prompt means a refusal, which leads either to a
 * new password round or to the next command. The getters hold results only after resolve has run.
 */
package net.dravevan.core.cli.mode.resolvers.states;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import lombok.Getter;

import net.sf.expectit.ExpectIOException;
import net.sf.expectit.MultiResult;
import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.exceptions.UnsupportedCommandException;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.mode.results.ModeChangeException;
import net.dravevan.core.service.connection.cache.CachedCollectionResult;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

/**
 * Changes from one mode to the next: sends the mode change commands in turn, answers password
 * prompts with the candidate passwords in turn, until the target mode's prompt appears.
 */
public final class ModeChangeResolver {

    /**
     * Bounds the dialogue with a device that keeps asking.
     */
    private static final int MAX_STEPS = 50;

    /**
     * Why resolve stopped: the target prompt was seen, no mode change command was left to send, or
     * the password candidates ran out after a refusal.
     */
    public enum Outcome {
        TARGET_REACHED,
        NO_VALID_COMMAND,
        NO_VALID_PASSWORD
    }

    private final SourceModeState sourceState;
    private final PasswordState passwordState;
    private final TargetModeState targetState;
    /**
     * The three states in descending priority; anyStep lists their matchers in this order, so
     * matchedState can pair result i with state i.
     */
    private final List<ModeChangeResolverState> statesByPriority;

    /**
     * The prompt of the target mode as received, set once reached.
     */
    @Getter
    private String targetPrompt;
    /**
     * The password that opened the target mode, null when none was asked.
     */
    @Getter
    private String successfulPassword;

    /**
     * Candidates are tried in list order and each at most once across all commands of this
     * resolver, since the password index is never reset.
     */
    public ModeChangeResolver(Matcher<?> sourcePromptMatcher, Matcher<?> targetPromptMatcher,
                              Queue<String> modeChangeCommands, List<String> passwordCandidates) {
        this.sourceState = new SourceModeState(sourcePromptMatcher, modeChangeCommands);
        this.passwordState = new PasswordState(passwordCandidates);
        this.targetState = new TargetModeState(targetPromptMatcher);
        // Arrays.asList gives a fixed-size list, which still allows sort because sorting only
        // replaces elements.
        this.statesByPriority = Arrays.asList(targetState, passwordState, sourceState);
        this.statesByPriority.sort(Comparator.comparingInt(ModeChangeResolverState::getPriority).reversed());
    }

    /**
     * Starts at the source mode's prompt.
     *
     * @throws ModeChangeException when the device output matches no step in time
     */
    public Outcome resolve(DeviceCommandLine cli) throws IOException {
        // Sends the first mode change command; false means there was none to send.
        if (!sourceState.resolveState(cli)) {
            return Outcome.NO_VALID_COMMAND;
        }
        // One matcher over all three prompts, so whichever step the device reaches is detected by
        // a single expect.
        final Matcher<MultiResult> anyStep = Matchers.anyOf(statesByPriority.stream()
                .map(ModeChangeResolverState::getStepDetectionMatcher).toArray(Matcher<?>[]::new));
        // True between a password prompt and the next prompt, so a return to the source prompt
        // counts as a refused password rather than a refused command.
        boolean passwordAsked = false;

        // MAX_STEPS caps the rounds, so a device that keeps prompting cannot hold the loop
        // forever.
        for (int step = 0; step < MAX_STEPS; step++) {
            final MultiResult result;
            try {
                result = cli.expect(anyStep);
            } catch (ExpectIOException e) {
                // The exception carries the buffered output and what was last tried, so the
                // failure can be reported with its context.
                throw new ModeChangeException("No known prompt after the mode change attempt", e.getInputBuffer(),
                        passwordState.getLastTriedPassword(), sourceState.getLastSentModeChangeCommand(),
                        sourceState.getTriedModeChangeCommands(), e);
            }
            final ModeChangeResolverState state = matchedState(result);

            if (state == targetState) {
                // The command led away from the source prompt, so it is recorded as the working
                // one.
                sourceState.updateSuccessfulModeChangeCommand();
                targetPrompt = result.group();
                // A password is reported only if one was asked in this round; a direct jump to the
                // target leaves it null, even after earlier attempts.
                successfulPassword = passwordAsked ? passwordState.getLastTriedPassword() : null;
                return Outcome.TARGET_REACHED;
            }

            if (state == passwordState) {
                sourceState.updateSuccessfulModeChangeCommand();
                passwordAsked = true;
                if (passwordState.validateState(cli)) {
                    passwordState.resolveState(cli);
                } else {
                    // no candidate left: an empty answer makes the device give up
                    cli.sendLine();
                }
                continue;
            }

            // back at the source prompt: the password or the command was refused
            if (passwordAsked) {
                if (!passwordState.validateState(cli)) {
                    return Outcome.NO_VALID_PASSWORD;
                }
                passwordAsked = false;
                sourceState.resolveState(cli);
            } else {
                // Without a password prompt the command itself was refused, so it is cached as
                // unsupported before the next command is tried.
                cacheInvalidCommand(cli, sourceState.getLastSentModeChangeCommand());
                if (!sourceState.resolveState(cli)) {
                    return Outcome.NO_VALID_COMMAND;
                }
            }
        }
        // Cap reached: whether a password was pending in the last round decides which outcome is
        // reported.
        return passwordAsked ? Outcome.NO_VALID_PASSWORD : Outcome.NO_VALID_COMMAND;
    }

    /**
     * Picks, in priority order, the first state whose matcher succeeded and ended at the same
     * position as the combined result.
     */
    private ModeChangeResolverState matchedState(MultiResult result) {
        for (int i = 0; i < statesByPriority.size(); i++) {
            final Result r = result.getResults().get(i);
            if (r.isSuccessful() && r.end() == result.end()) {
                return statesByPriority.get(i);
            }
        }
        throw new IllegalStateException("No mode change step matched");
    }

    private static void cacheInvalidCommand(DeviceCommandLine cli, String command) {
        // Only when the connection caches; a null command means nothing was sent, so nothing is
        // cached.
        if (cli.isCachingEnabled() && command != null) {
            cli.getCache().put(command, CachedCollectionResult.from(
                    new UnsupportedCommandException("Mode change command '" + command + "' refused", "")));
        }
    }

    public String getSuccessfulModeChangeCommand() {
        return sourceState.getSuccessfulModeChangeCommand();
    }

    public Set<String> getTriedModeChangeCommands() {
        return sourceState.getTriedModeChangeCommands();
    }

    /**
     * Answers a password prompt with the next candidate.
     */
    private static final class PasswordState extends ModeChangeResolverState {
        private static final int PRIORITY = 2;

        private final List<String> candidates;
        /**
         * Index of the next candidate; it only grows, so each candidate is sent at most once per
         * resolver.
         */
        private int next = 0;
        @Getter
        private String lastTriedPassword = null;

        private PasswordState(List<String> candidates) {
            super(PRIORITY, new TailingRegexp(CliConstants.PASSWORD_PROMPT_REGEX));
            this.candidates = candidates;
        }

        @Override
        public boolean validateState(DeviceCommandLine deviceCli) {
            // False once every candidate has been sent, and at once for an empty list.
            return next < candidates.size();
        }

        @Override
        public boolean resolveState(DeviceCommandLine deviceCli) throws IOException {
            if (!validateState(deviceCli)) {
                return false;
            }
            // Recorded before sending, so error reports and successfulPassword name the password
            // that was used.
            lastTriedPassword = candidates.get(next++);
            deviceCli.sendLine(lastTriedPassword);
            return true;
        }
    }

    /**
     * The prompt of the target mode: nothing is left to send.
     */
    private static final class TargetModeState extends ModeChangeResolverState {
        /**
         * The highest of the priorities shown here, so the target prompt is preferred when matches
         * tie.
         */
        private static final int PRIORITY = 3;

        private TargetModeState(Matcher<?> targetPromptMatcher) {
            super(PRIORITY, targetPromptMatcher);
        }

        @Override
        public boolean validateState(DeviceCommandLine deviceCli) {
            return true;
        }

        @Override
        public boolean resolveState(DeviceCommandLine deviceCli) {
            // Nothing is sent at the target; resolve returns on reaching it without calling this.
            return false;
        }
    }
}
