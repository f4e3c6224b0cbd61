package net.dravevan.core.cli.interaction.util;

import java.util.regex.Pattern;

import net.sf.expectit.filter.Filter;
import net.sf.expectit.filter.Filters;
import net.dravevan.core.cli.constants.CliConstants;

/**
 * Input filters applied before matching.
 */
public final class ExpectFilters {

    /**
     * Non-printable characters, except the ESC of the terminal-setup queries ("ESC Z", "ESC[6n")
     * that the VT100 filter keeps for CliConstants.MIKROTIK_VT100_TERMINAL_SETUP_REGEX.
     */
    private static final Pattern NON_PRINTABLE_EXCEPT_TERMINAL_SETUP =
            Pattern.compile("(?!\\e(?:Z|\\[6n))" + CliConstants.NON_PRINTABLE_CHARACTER.pattern());

    private ExpectFilters() {
    }

    public static Filter removeVt100Sequences() {
        return Filters.replaceInString(CliConstants.VT100_CONTROL_CHARACTER, "");
    }

    public static Filter removeNonPrintable() {
        return Filters.replaceInString(NON_PRINTABLE_EXCEPT_TERMINAL_SETUP, "");
    }
}
