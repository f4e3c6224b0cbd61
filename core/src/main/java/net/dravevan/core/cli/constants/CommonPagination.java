package net.dravevan.core.cli.constants;

import java.util.regex.Pattern;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.cli.interaction.interfaces.CliPagination;

/**
 * The standard pager prompts and the key that shows the next page of each. The regexes match at
 * the end of the received output, trailing blanks included.
 */
@RequiredArgsConstructor
public enum CommonPagination implements CliPagination {
    /**
     * "--More--" or " --More-- ", in any case.
     */
    BASIC_MORE_VARIANT_1(Pattern.compile("(?i)-- ?more ?--\\h*"), CliConstants.NEXT_PAGE_COMMAND),
    /**
     * "-- MORE --, next page: Space, next line: Enter, quit: Control-C".
     */
    PAGE_LINE_QUIT(Pattern.compile("(?i)-- ?more ?-- ?, next page: .+?, next line: .+?, quit.*"), CliConstants.NEXT_PAGE_COMMAND),
    /**
     * "-- [Q quit|D dump|down]", with or without the "D dump" part.
     */
    QUIT_DUMP_DOWN(Pattern.compile("-- \\[Q quit\\|.+?down\\]\\h*"), CliConstants.NEXT_PAGE_COMMAND),
    /**
     * "---- More ---- Press Space to page, Enter to continue, Q to quit".
     */
    PAGE_CONTINUE_QUIT(Pattern.compile("(?i)-+ ?more ?-+.+?page.+?continue.+?quit.*"), CliConstants.NEXT_PAGE_COMMAND);

    @Getter
    private final Pattern regex;

    private final String continueSequence;

    @Override
    public String sendToContinue() {
        return continueSequence;
    }
}
