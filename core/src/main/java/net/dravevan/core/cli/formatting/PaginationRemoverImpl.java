/*
 * Applies an ordered list of regex and replacement pairs to collected output, with each later
 * regex working on the result of the earlier ones. The builder's lists are copied into the
 * remover, so later builder calls leave a built remover unchanged.
 */
package net.dravevan.core.cli.formatting;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Removes pager prompts from collected output: each regex is replaced in turn, in the order the
 * builder got them.
 */
public final class PaginationRemoverImpl {

    private final List<Pattern> regexes;
    private final List<String> replacements;

    private PaginationRemoverImpl(List<Pattern> regexes, List<String> replacements) {
        this.regexes = regexes;
        this.replacements = replacements;
    }

    public String removePagination(String output) {
        String result = output;
        // The regex at index i uses the replacement at index i. With fewer replacements than
        // regexes, get(i) throws IndexOutOfBoundsException, and any extra replacements are
        // ignored.
        for (int i = 0; i < regexes.size(); i++) {
            // Matcher.replaceAll treats $ and \ in the replacement as group references and
            // escapes. For example, regex "--More--\\h*" with replacement "" turns "a\n--More-- b"
            // into "a\nb".
            result = regexes.get(i).matcher(result).replaceAll(replacements.get(i));
        }
        return result;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes pairs of paginationRegex(..).replaceWith(..); the pairs may repeat.
     */
    public static final class Builder {
        private final List<Pattern> regexes = new ArrayList<>();
        private final List<String> replacements = new ArrayList<>();

        private Builder() {
        }

        public Builder paginationRegex(String regex) {
            regexes.add(Pattern.compile(regex));
            return this;
        }

        public Builder replaceWith(String replacement) {
            replacements.add(replacement);
            return this;
        }

        public PaginationRemoverImpl build() {
            // These copies are what keep a built remover independent of further builder calls.
            return new PaginationRemoverImpl(new ArrayList<>(regexes), new ArrayList<>(replacements));
        }
    }
}
