/*
 * Supplies the Cisco Catalyst OS enable prompt pieces: an unanchored lazy name followed by ">" and
 * an "(enable)" marker.
 */
package net.dravevan.core.cli.prompts.enable;

import net.dravevan.core.cli.prompts.PromptDefinition;

/**
 * The <code>EnablePrompt</code> implementation for <em>Cisco Catalyst OS</em> devices.
 */
public final class CiscoCatosEnablePrompt extends PromptDefinition {

    private static final String PREFIX = "";

    private static final String LEARN_FRAGMENT = ".+?";

    /**
     * Each token allows one optional space around it, so both "host> (enable) " and
     * "host>(enable)" match.
     */
    private static final String SUFFIX = " ?> ?\\( ?enable ?\\) ?";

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
