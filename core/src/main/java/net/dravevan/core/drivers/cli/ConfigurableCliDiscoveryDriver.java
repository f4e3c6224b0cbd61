/*
 * Scores how likely a device is to belong to one family, in two phases. Phase 1 starts from zero
 * on the login data alone. It adds the prompt potential when the full prompt regex matches the
 * data, and the potential of each optional regex found. Phase 2 runs the phase 2 checks in order
 * through the given output collector. The first output that passes both the matcher and the
 * optional mustFind pattern gives the vendor, model and type from the result builder, with the
 * phase 1 potential plus that check's potential. The mode checks compare a prompt with the
 * family's enable, configure and section prompt definitions.
 */
package net.dravevan.core.drivers.cli;

import java.io.IOException;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

import net.sf.expectit.Result;
import net.dravevan.core.cli.exceptions.UnsupportedCommandException;
import net.dravevan.core.cli.interaction.CliOutputCollector;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.prompt.SimplePromptRegexBuilder;
import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.drivers.cli.configurations.Phase1Configuration;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration;
import net.dravevan.core.drivers.cli.result.ResultBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;
import net.dravevan.core.service.discovery.DiscoveryData;

import org.slf4j.Logger;

import software.pritanor.core_api.operation.discovery.data.DeviceCliMode;

/**
 * A discovery driver described by its phase 1 and phase 2 configurations.
 */
public abstract class ConfigurableCliDiscoveryDriver implements CliDiscoveryDriver {

    protected abstract Logger logger();

    @Override
    public abstract DeviceFamilySpecification deviceSpecification();

    protected abstract Phase1Configuration phase1Configuration();

    protected abstract Phase2Configuration phase2Configuration();

    protected abstract ResultBuilder resultBuilder();

    @Override
    public boolean serverIdentityCheck(final String identity) {
        // Returns false for every identity unless a subclass overrides it.
        return false;
    }

    @Override
    public DriverAnalysisResult initialDataAnalysis(String loginData, SimplePromptRegexBuilder prb) {
        final Phase1Configuration configuration = phase1Configuration();
        // Phase 1 always starts at 0, and null login data returns that result unchanged, so this
        // method never returns null. For example, checkPrompt with potential 20 and optional
        // regexes worth 5 and 10, where only the first is found, gives 0 + 20 + 5 = 25.
        final DriverAnalysisResult result = new DriverAnalysisResult(0);
        if (loginData == null) {
            return result;
        }
        if (configuration.isCheckPrompt() && new TailingRegexp(prb.getFullPromptRegex()).matches(loginData, false).isSuccessful()) {
            result.increasePotentialBy(configuration.getPromptPotential());
        }
        // Each optional regex adds its potential at most once, however often it occurs in the
        // data.
        for (Phase1Configuration.P1RegexCheck check : configuration.getOptionalRegexes()) {
            if (check.getPattern().matcher(loginData).find()) {
                result.increasePotentialBy(check.getPotential());
            }
        }
        return result;
    }

    @Override
    public boolean requiresEnableMode() {
        return phase2Configuration().isRequiresEnable();
    }

    @Override
    public boolean requiresConfigureMode() {
        // Returns false for every driver built on this class.
        return false;
    }

    /**
     * Runs the checks in turn; a command the device does not know moves on to the next check.
     */
    @Override
    public DriverAnalysisResult interactiveAnalysis(DeviceCommandLine cli, DiscoveryData discoveryData, DriverAnalysisResult p1Result,
                                                    CliOutputCollector outputCollector, DeviceCliMode assumedCurrentMode) throws IOException {
        // Only the last rejected command's exception is kept. It is thrown only if no check
        // matches.
        UnsupportedCommandException lastUnsupported = null;
        for (Phase2Configuration.P2Check check : phase2Configuration().getP2checks()) {
            final String output;
            try {
                output = outputCollector.getOutputOf(check.getCommand()).getOutput();
            } catch (UnsupportedCommandException e) {
                logger().trace("'{}' not supported by '{}'", check.getCommand(), discoveryData.getAddress());
                lastUnsupported = e;
                continue;
            }
            // A check counts only when the matcher succeeds and, if mustFind is set, that pattern
            // is also found anywhere in the output. A failing check is skipped without error.
            final Result match = check.getMatcher().matches(output, true);
            if (!match.isSuccessful() || (check.getMustFind() != null && !check.getMustFind().matcher(output).find())) {
                continue;
            }
            // A result builder is fetched per match, and discoveredModel runs before
            // discoveredType on that same instance, as ResultBuilder expects.
            final ResultBuilder builder = resultBuilder();
            final String model = builder.discoveredModel(asMatchResult(match));
            logger().debug("'{}' matched '{}' on '{}', model '{}'", getClass().getSimpleName(), check.getCommand(), discoveryData.getAddress(), model);
            // For example, a phase 1 potential of 25 plus a check potential of 40 gives 65, and
            // the type set here makes isDiscovered true when the builder returns a non-null type.
            return new DriverAnalysisResult(p1Result.getPotential() + check.getPotential(), builder.getVendor(), builder.discoveredType(model), model);
        }
        // When every command ran but none matched, the result keeps only the phase 1 potential
        // with no type, so isDiscovered is false.
        if (lastUnsupported != null) {
            throw lastUnsupported;
        }
        return new DriverAnalysisResult(p1Result.getPotential());
    }

    @Override
    public int maxInteractivePotential() {
        // Only the first matching check adds its potential, so the ceiling is the largest single
        // check. Checks of 30 and 40 give 40, and no checks give 0.
        return phase2Configuration().getP2checks().stream().mapToInt(Phase2Configuration.P2Check::getPotential).max().orElse(0);
    }

    @Override
    public boolean excludeOtherDriversOnMatch() {
        return false;
    }

    @Override
    public boolean postEnableCheck(String prompt) {
        return promptMatches(deviceSpecification().getEnablePrompt(), prompt);
    }

    @Override
    public boolean postConfigureCheck(String prompt) {
        // Either the configure prompt or the section prompt is accepted.
        return promptMatches(deviceSpecification().getConfigurePrompt(), prompt)
                || promptMatches(deviceSpecification().getSectionPrompt(), prompt);
    }

    private static boolean promptMatches(PromptDefinition definition, String prompt) {
        // A null definition never matches. The pattern is compiled on each call and may be found
        // anywhere in the prompt.
        return definition != null && Pattern.compile(definition.getPromptRegex(true)).matcher(prompt).find();
    }

    private static MatchResult asMatchResult(Result result) {
        // Adapts the expectit Result to java.util.regex.MatchResult for ResultBuilder, and each
        // method delegates to the same member of the result.
        return new MatchResult() {
            @Override
            public int start() {
                return result.start();
            }

            @Override
            public int start(int group) {
                return result.start(group);
            }

            @Override
            public int end() {
                return result.end();
            }

            @Override
            public int end(int group) {
                return result.end(group);
            }

            @Override
            public String group() {
                return result.group();
            }

            @Override
            public String group(int group) {
                return result.group(group);
            }

            @Override
            public int groupCount() {
                return result.groupCount();
            }
        };
    }
}
