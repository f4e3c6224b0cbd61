/*
 * Supplies the Aruba Wi-Fi Controller enable prompt pieces, which put the learned name in
 * parentheses at the start of a line.
 */
package net.dravevan.core.cli.prompts.enable;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>EnablePrompt</code> implementation for the <em>Aruba Wi-Fi Controller (Alternative 1)</em> device family.
 */
public final class ArubaWifiController1EnablePrompt extends PromptDefinition {

    private static final String PREFIX = "(?m)^(?-m)\\(";

    private static final String LEARN_FRAGMENT = ".+?";

    /**
     * A closing parenthesis, then an optional * or ^ marker with optional single spaces around it,
     * then #, so "(host) *#" and "(host)# " both match.
     */
    private static final String SUFFIX = "\\) ?[*^]? ?# ?";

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
