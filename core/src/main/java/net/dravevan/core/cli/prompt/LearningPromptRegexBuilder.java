package net.dravevan.core.cli.prompt;

import java.io.IOException;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.interaction.CollectionResult;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.connection.cache.CachedCollectionResult;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

/**
 * Builder of <code>PromptRegex</code> type <code>Patterns</code>
 * where the first occurrence of a known prompt in the received input is
 * learned via the supplied <code>DeviceCommandLine</code> and
 * the <code>PromptRegexBuilder</code> will use this prompt as a base
 * for further generation of prompt regexes including that prompt.
 * <p>
 * If the prompt is not recognized in the input received through the supplied
 * <code>DeviceCommandLine</code>,
 * NO prompt is learned and the generated <code>PromptRegex</code> objects
 * will remain unchanged.
 *
 * @see DeviceCommandLine
 */
public final class LearningPromptRegexBuilder extends PromptRegexBuilder {

    /**
     * Null when the matched learning regex has no capture group or no prompt was learned;
     * getPromptRegexOf then falls back to the unlearned regexes.
     */
    @Getter
    private final String learnedPromptFragment;

    @Getter
    private final DeviceFamilySpecification driverSpec;

    /**
     * Set only when the learning match succeeds; otherwise stays null.
     */
    @Getter
    private String promptUsedForLearning;

    /**
     * Construction talks to the device: it may send a line and waits for a prompt, so it can block
     * and throw IOException.
     */
    @Builder
    private LearningPromptRegexBuilder(@NonNull DeviceFamilySpecification driverSpec, @NonNull DeviceCommandLine deviceCli) throws IOException {
        // The four prompt definitions come from the driver spec; learning below reads the
        // basePrompt, enablePrompt and configurePrompt fields this call sets, so it must run after
        // super().
        super(driverSpec.getBasePrompt(), driverSpec.getEnablePrompt(), driverSpec.getSectionPrompt(), driverSpec.getConfigurePrompt());

        this.driverSpec = driverSpec;
        this.learnedPromptFragment = getLearnedPromptFragment(deviceCli);
    }

    @Override
    public String getPromptRegexOf(PromptDefinition promptDefinition, boolean withEOS) {
        // A learned fragment pins every generated regex to the device's own prompt text; without
        // one the generic learn pattern is used.
        if (this.learnedPromptFragment != null) {
            return promptDefinition.getPromptRegex(this.learnedPromptFragment, withEOS);
        } else {
            return promptDefinition.getPromptRegex(withEOS);
        }
    }

    /**
     * Sends at most one empty line and returns capture group 1 of the first prompt that matches,
     * or null.
     */
    private String getLearnedPromptFragment(DeviceCommandLine cli) throws IOException {
        // One matcher slot for the base prompt, plus one for each of the enable and configure
        // prompts that is defined; the configure prompt takes the last slot.
        Matcher<?>[] promptMatchers = new Matcher[1];

        if(enablePrompt != null) {
            promptMatchers = new Matcher[2];
        }

        if(configurePrompt != null) {
            promptMatchers = new Matcher[promptMatchers.length + 1];
        }

        promptMatchers[0] = new TailingRegexp(this.basePrompt.getPromptRegexForLearning());

        if(enablePrompt != null) {
            promptMatchers[1] = new TailingRegexp(this.enablePrompt.getPromptRegexForLearning());
        }

        if(configurePrompt != null) {
            promptMatchers[promptMatchers.length - 1] = new TailingRegexp(this.configurePrompt.getPromptRegexForLearning());
        }

        Result result = null;

        // With caching on, the same cache key written below is used, so a later builder on the
        // same CLI reuses the stored prompt instead of sending another line.
        if(cli.isCachingEnabled()) {
            CachedCollectionResult cachedResult = cli.getCache().get("");
            if(cachedResult != null) {
                result = Matchers.anyOf(promptMatchers)
                        .matches(cachedResult.getCollectionResult().getMatchedPrompt(), false);
            }
        }

        // Reached when caching is off, nothing is cached yet, or the cached prompt is none of this
        // spec's prompts.
        if (result == null || !result.isSuccessful()) {
            cli.sendLine();
            result = cli.expect(Matchers.anyOf(promptMatchers));

            if(cli.isCachingEnabled()) {
                // Stores the prompt just seen so the next learning pass can be served from the
                // cache.
                cli.getCache().put("",
                        CachedCollectionResult.from(new CollectionResult(result.getBefore(), 1, result.group(), null)));
            }
        }

        if (result.isSuccessful()) {
            this.promptUsedForLearning = result.group();
        }

        // Group 1 is the first capture group of whichever learning regex matched.
        if (result.groupCount() > 0) {
            return result.group(1);
        } else {
            return null;
        }
    }

}
