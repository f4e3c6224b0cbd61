package net.dravevan.core.cli.prompts.section;

import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.cli.prompts.util.PromptShortener;

/**
 * Cisco - CatOS - Section Prompt definition.
 */
public final class CiscoCatosSectionPrompt extends PromptDefinition {

    private static final String PREFIX = "";

    /**
     * This matches a ">" and then a non-empty text in parentheses, with single optional spaces
     * around each part.
     */
    private static final String SUFFIX = " ?> ?\\( ?.+? ?\\) ?";

    private static final String LEARN_REGEX = ".+?";

    @Override
    public String getPrefixRegex() {
        return PREFIX;
    }

    @Override
    public String getLearnRegex() {
        return LEARN_REGEX;
    }

    @Override
    public String getSuffixRegex() {
        return SUFFIX;
    }

    /**
     * On CatOS, a long hostname may be shown truncated in the prompt. For hostnames longer
     * than 12 characters, the regex also matches the hostname truncated to 12 or 20 characters.
     */
    @Override
    public String getPromptRegex(String hostname, boolean eos) {

        /* If the hostname is 12 characters or shorter, call super() */
        if (hostname.length() > 12) {
            // The threshold of 12 must stay in step with PromptShortener, which throws for any
            // hostname of 12 characters or fewer. When eos is true, "$" is appended after the
            // suffix, which anchors the prompt at the end of the input.
            return PromptShortener.getPromptRegexWithShorts(getPrefixRegex(),
                    hostname, (getSuffixRegex() + (eos ? "$" : "")));
        } else {
            return super.getPromptRegex(hostname, eos);
        }
    }
}
