package net.dravevan.core.cli.prompt;

import java.util.StringJoiner;
import java.util.stream.Stream;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * Builds the prompt regexes of the four prompts of a device family. Any prompt but the base one
 * may be null.
 */
public abstract class PromptRegexBuilder {

    protected final PromptDefinition basePrompt;
    protected final PromptDefinition enablePrompt;
    protected final PromptDefinition sectionPrompt;
    protected final PromptDefinition configurePrompt;

    protected PromptRegexBuilder(PromptDefinition basePrompt, PromptDefinition enablePrompt,
                                 PromptDefinition sectionPrompt, PromptDefinition configurePrompt) {
        this.basePrompt = basePrompt;
        this.enablePrompt = enablePrompt;
        this.sectionPrompt = sectionPrompt;
        this.configurePrompt = configurePrompt;
    }

    public abstract String getPromptRegexOf(PromptDefinition promptDefinition, boolean withEOS);

    /**
     * A regex matching any of the prompts, each anchored at the end of the input.
     */
    public String getFullPromptRegex() {
        final StringJoiner joiner = new StringJoiner("|");
        Stream.of(basePrompt, enablePrompt, sectionPrompt, configurePrompt)
                .filter(java.util.Objects::nonNull)
                .forEach(p -> joiner.add("(?:" + getPromptRegexOf(p, true) + ")"));
        return joiner.toString();
    }
}
