package net.dravevan.core.cli.interaction;

import lombok.Getter;

/**
 * The output of one command and what ended it: the prompt, or an extra termination.
 */
@Getter
public class CollectionResult {

    private final String output;
    private final int pagesCount;
    /**
     * Null when an extra termination ended the output.
     */
    private final String matchedPrompt;
    /**
     * The text matched by an extra termination, null when the prompt ended the output.
     */
    private final String matchedExtraTermination;

    public CollectionResult(String output, int pagesCount, String matchedPrompt, String matchedExtraTermination) {
        this.output = output;
        this.pagesCount = pagesCount;
        this.matchedPrompt = matchedPrompt;
        this.matchedExtraTermination = matchedExtraTermination;
    }

    public boolean promptMatched() {
        return matchedPrompt != null;
    }

    public boolean extraTerminationMatched() {
        return matchedExtraTermination != null;
    }

    /**
     * The termination text that belongs after the output, empty when the prompt ended it.
     */
    public String getTerminationData() {
        return matchedExtraTermination == null ? "" : matchedExtraTermination;
    }
}
