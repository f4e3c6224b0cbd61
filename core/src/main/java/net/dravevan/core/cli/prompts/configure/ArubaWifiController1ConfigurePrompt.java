package net.dravevan.core.cli.prompts.configure;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>ConfigurePrompt</code> implementation for the <em>Aruba Wi-Fi Controller (Alternative 1)</em> device family; "(ctrl) (config) #" yields "ctrl".
 */
public final class ArubaWifiController1ConfigurePrompt extends PromptDefinition {

    private static final String PREFIX = "(?m)^(?-m)\\(";

    private static final String LEARN_FRAGMENT = ".+?";

    private static final String SUFFIX = "\\) ?[*^]? ?\\(config\\) ?# ?";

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
