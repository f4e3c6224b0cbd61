/*
 * Supplies the three regex pieces of the Accedian base prompt through the PromptDefinition
 * getters; the prefix is empty, so the prompt is not tied to a line start.
 */
package net.dravevan.core.cli.prompts.base;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>BasePrompt</code> implementation for <em>Accedian</em> devices.
 */
public final class AccedianBasePrompt extends PromptDefinition {
    private static final String PREFIX = "";

    private static final String LEARN_FRAGMENT = ".+?";

    /**
     * A colon with an optional single space on either side, so both "name:" and "name : " match.
     */
    private static final String SUFFIX = " ?: ?";

    @Override
    public String getPrefixRegex() {
        return PREFIX;
    }

    @Override
    public String getLearnRegex() {
        return LEARN_FRAGMENT;
    }

    @Override
    public String getSuffixRegex() {
        return SUFFIX;
    }

}
