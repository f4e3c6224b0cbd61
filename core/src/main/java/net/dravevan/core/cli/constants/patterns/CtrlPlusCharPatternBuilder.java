package net.dravevan.core.cli.constants.patterns;

import java.util.regex.Pattern;

import lombok.Builder;

/**
 * Builds the pattern of a "press Ctrl+X to continue" prompt. Group 1 captures the letter. Reads
 * nothing from CliConstants, which uses it during its own initialisation.
 */
@Builder
public final class CtrlPlusCharPatternBuilder {

    private static final String CTRL_PLUS_CHAR_REGEX = "(?i)(?:press )?(?:ctrl|control|\\^)[ \\-+]?([a-z]) to (?:continue|accept|proceed).*?";

    /**
     * Appends the end anchor, so the prompt must end the input.
     */
    private final boolean addDollar;

    public Pattern getPattern() {
        return Pattern.compile(CTRL_PLUS_CHAR_REGEX + (addDollar ? "$" : ""));
    }
}
