/*
 * Supplies the Telcosys T-MARC configure prompt pieces: no prefix, a lazy learn fragment of one or
 * more characters, and a literal "(config)#" suffix.
 */
package net.dravevan.core.cli.prompts.configure;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>ConfigurePrompt</code> implementation for
 * <em>Telcosys T-MARC</em> devices.
 */
public final class TelcosysTmarcConfigurePrompt extends PromptDefinition {

    private static final String PREFIX = "";

    private static final String LEARN_FRAGMENT = ".+?";

    /**
     * The parentheses are escaped so they match literally, and one optional space may follow the
     * #.
     */
    private static final String SUFFIX = "\\(config\\)# ?";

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
