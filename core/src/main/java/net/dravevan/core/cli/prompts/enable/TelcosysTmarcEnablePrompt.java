/*
 * Supplies the Telcosys T-MARC enable prompt pieces: no prefix, a lazy name of one or more
 * characters, and a "#" suffix.
 */
package net.dravevan.core.cli.prompts.enable;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>EnablePrompt</code> implementation for
 * <em>Telcosys T-MARC</em> devices.
 */
public final class TelcosysTmarcEnablePrompt extends PromptDefinition {

    private static final String PREFIX = "";

    private static final String LEARN_FRAGMENT = ".+?";

    /**
     * Unlike the configure prompt's suffix, no "(config)" comes before the #, and one optional
     * space may follow it.
     */
    private static final String SUFFIX = "# ?";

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
