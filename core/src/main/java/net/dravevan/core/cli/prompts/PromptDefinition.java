package net.dravevan.core.cli.prompts;

/**
 * A prompt of one CLI mode of a device family: prefix + device-specific fragment + suffix. The
 * fragment is the generic learn regex until the device's own fragment has been learned.
 */
public abstract class PromptDefinition {

    public abstract String getPrefixRegex();

    /**
     * The regex of the device-specific fragment (e.g. the hostname), null when there is none.
     */
    public abstract String getLearnRegex();

    public abstract String getSuffixRegex();

    /**
     * The prompt regex with a learned fragment, which is matched literally.
     *
     * @param eos appends the end-of-input anchor
     */
    public String getPromptRegex(String hostname, boolean eos) {
        return getPrefixRegex() + "\\Q" + hostname + "\\E" + getSuffixRegex() + (eos ? "$" : "");
    }

    /**
     * The prompt regex with the generic learn regex as fragment.
     */
    public String getPromptRegex(boolean eos) {
        final String learnRegex = getLearnRegex();
        return getPrefixRegex() + (learnRegex == null ? "" : "(?:" + learnRegex + ")") + getSuffixRegex() + (eos ? "$" : "");
    }

    public String getPromptRegex() {
        return getPromptRegex(true);
    }

    /**
     * The prompt regex whose group 1 captures the fragment to learn; without a learn regex it has
     * no group and nothing is learned.
     */
    public String getPromptRegexForLearning() {
        final String learnRegex = getLearnRegex();
        return getPrefixRegex() + (learnRegex == null ? "" : "(" + learnRegex + ")") + getSuffixRegex() + "$";
    }
}
