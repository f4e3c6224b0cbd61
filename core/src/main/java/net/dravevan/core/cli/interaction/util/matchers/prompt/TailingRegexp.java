/*
 * An expectit matcher that succeeds only when a regex match ends exactly at the end of the
 * buffered input, so prompt and pager patterns ignore matching text earlier in the output. Only
 * the last TAIL_WINDOW characters are searched, and the result reports positions and groups of the
 * regex match itself.
 */
package net.dravevan.core.cli.interaction.util.matchers.prompt;

import java.util.regex.Pattern;

import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.SimpleResult;

/**
 * Matches a regex only where the match ends the input, as a prompt does.
 */
public final class TailingRegexp implements Matcher<Result> {

    /**
     * Only this many characters at the end of the input are searched.
     */
    private static final int TAIL_WINDOW = 4096;

    private final Pattern pattern;

    public TailingRegexp(String regex) {
        this(Pattern.compile(regex));
    }

    public TailingRegexp(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public Result matches(String input, boolean isEof) {
        java.util.regex.Matcher m = pattern.matcher(input);
        // Transparent bounds let lookbehind and word boundaries see text before the window;
        // non-anchoring bounds keep "^" from matching at the window's start.
        m.useTransparentBounds(true).useAnchoringBounds(false);
        m.region(Math.max(0, input.length() - TAIL_WINDOW), input.length());
        // Successive finds are tried, since an earlier match in the window may end before the end
        // of the input.
        while (m.find()) {
            if (m.end() == input.length()) {
                return new TailingResult(input, m);
            }
        }
        return SimpleResult.failure(input, false);
    }

    @Override
    public String toString() {
        return "tailingRegexp(" + pattern + ")";
    }

    private static final class TailingResult extends SimpleResult {
        private final java.util.regex.MatchResult match;

        private TailingResult(String input, java.util.regex.Matcher m) {
            // The text before the match is everything up to its start, and the matched text is the
            // whole group.
            super(true, input, input.substring(0, m.start()), m.group(), false);
            this.match = m.toMatchResult();
        }

        @Override
        public int start() {
            return match.start();
        }

        @Override
        public int start(int group) {
            return match.start(group);
        }

        @Override
        public int end() {
            return match.end();
        }

        @Override
        public int end(int group) {
            return match.end(group);
        }

        @Override
        public String group(int group) {
            return match.group(group);
        }

        @Override
        public int groupCount() {
            return match.groupCount();
        }
    }
}
