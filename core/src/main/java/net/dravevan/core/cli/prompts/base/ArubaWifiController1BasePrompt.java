package net.dravevan.core.cli.prompts.base;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>BasePrompt</code> implementation for the <em>Aruba Wi-Fi Controller (Alternative 1)</em> device family; "(ctrl) > " yields "ctrl".
 */
public final class ArubaWifiController1BasePrompt extends PromptDefinition {

    private static final String PREFIX = "(?m)^(?-m)\\(";

    private static final String LEARN_FRAGMENT = ".+?";

    private static final String SUFFIX = "\\) ?[*^]? ?> ?";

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
