package net.dravevan.core.cli.formatting;

import java.util.regex.Pattern;

/**
 * Normalises the text collected from a device.
 */
public final class CliOutputFormatter {

    private static final Pattern LINE_TERMINATION = Pattern.compile("\\r*\\n\\r*");
    private static final Pattern TRAILING_WHITESPACE = Pattern.compile("(?m)\\h+$");
    private static final Pattern LEADING_EMPTY_LINES = Pattern.compile("^(?:\\h*\\n)+");
    private static final Pattern TRAILING_EMPTY_LINES = Pattern.compile("(?:\\n\\h*)+$");

    private CliOutputFormatter() {
    }

    /**
     * CRLF and lone CR become LF.
     */
    public static String normalizeLineEndings(String output) {
        return output.replace("\r\n", "\n").replace('\r', '\n');
    }

    /**
     * Any run of CRs around an LF ("\r\r\n", "\n\r") becomes a single LF.
     */
    public static String deduplicateLineTermination(String output) {
        return LINE_TERMINATION.matcher(output).replaceAll("\n");
    }

    /**
     * Removes the horizontal whitespace at the end of every line.
     */
    public static String trimTailingWhitespace(String output) {
        return TRAILING_WHITESPACE.matcher(output).replaceAll("");
    }

    /**
     * Removes the empty lines at the start and at the end.
     */
    public static String trimEmptyLines(String output) {
        return TRAILING_EMPTY_LINES.matcher(LEADING_EMPTY_LINES.matcher(output).replaceAll("")).replaceAll("");
    }
}
