/*
 * Supplies the MikroTik RouterOS prompt pieces; with the generic fragment, the full prompt regex
 * becomes \[(?:.+?)\] ?> ?$.
 */
package net.dravevan.core.cli.prompts.base;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>BasePrompt</code> implementation for <em>MikroTik RouterOS</em> devices; "[admin@gw] > " yields the fragment "admin@gw".
 */
public final class MikrotikRosPrompt extends PromptDefinition {

    private static final String PREFIX = "\\[";

    /**
     * Lazy, so the fragment ends at the earliest "]" after which the suffix reaches the end of the
     * input.
     */
    private static final String LEARN_FRAGMENT = ".+?";

    /**
     * The spaces around ">" are optional, so "[admin@gw]>" matches as well.
     */
    private static final String SUFFIX = "\\] ?> ?";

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
