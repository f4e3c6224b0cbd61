package net.dravevan.core.cli.prompts.section;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>SectionPrompt</code> implementation for the <em>Aruba Wi-Fi Controller (Alternative 1)</em> device family; "(ctrl) (config-if)#" yields "ctrl".
 */
public final class ArubaWifiController1SectionPrompt extends PromptDefinition {

    private static final String PREFIX = "(?m)^(?-m)\\(";

    private static final String LEARN_FRAGMENT = ".+?";

    private static final String SUFFIX = "\\) ?[*^]? ?\\(config-.+?\\) ?# ?";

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
