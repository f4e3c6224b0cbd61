package net.dravevan.core.drivers.cli.configurations;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Builder;
import lombok.Getter;

/**
 * Cuts the leading part off a backup.
 */
@Getter
@Builder
public final class FormattingConfiguration {

    /**
     * Drops the text before the first match.
     */
    private final Pattern stripUpTo;
    /**
     * Drops the text up to the end of the first match.
     */
    private final Pattern stripUntilEndOf;
    private final boolean stripFirstLine;

    public String format(String backup) {
        String result = backup;
        if (stripFirstLine) {
            final int lineEnd = result.indexOf('\n');
            result = lineEnd < 0 ? "" : result.substring(lineEnd + 1);
        }
        if (stripUpTo != null) {
            final Matcher m = stripUpTo.matcher(result);
            if (m.find()) {
                result = result.substring(m.start());
            }
        }
        if (stripUntilEndOf != null) {
            final Matcher m = stripUntilEndOf.matcher(result);
            if (m.find()) {
                result = result.substring(m.end());
            }
        }
        return result;
    }
}
