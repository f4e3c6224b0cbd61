/*
 * Supplies the Opengear base prompt pieces; its learn fragment is null.
 */
package net.dravevan.core.cli.prompts.base;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>BasePrompt</code> implementation for <em>Opengear</em> devices.
 */
public final class OpengearBasePrompt extends PromptDefinition {

    /**
     * The inline flags turn on multiline mode only for the ^, which ties the prompt to the start
     * of a line, and then turn it off again for the rest of the pattern.
     */
    private static final String PREFIX = "(?m)^(?-m)";

    private static final String LEARN_FRAGMENT = null;

    private static final String SUFFIX = "# ";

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
