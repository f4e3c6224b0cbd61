package net.dravevan.core.drivers.cli.configurations;

import java.util.List;
import java.util.regex.Pattern;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;

/**
 * Phase 1 of discovery, on the login data alone: the potential a driver gains when the data
 * ends in its prompt and when the optional regexes are found.
 */
@Getter
@Builder
public final class Phase1Configuration {

    private final boolean checkPrompt;
    private final int promptPotential;
    @Singular("optionalRegex")
    private final List<P1RegexCheck> optionalRegexes;

    @Getter
    public static class P1RegexCheck {
        private final Pattern pattern;
        private final int potential;

        private P1RegexCheck(Pattern pattern, int potential) {
            this.pattern = pattern;
            this.potential = potential;
        }

        /**
         * Adds the potential when the pattern is found in the login data.
         */
        public static P1RegexCheck find(Pattern pattern, int potential) {
            return new P1RegexCheck(pattern, potential);
        }
    }
}
