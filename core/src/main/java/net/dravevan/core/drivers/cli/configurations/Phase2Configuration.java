package net.dravevan.core.drivers.cli.configurations;

import java.util.List;
import java.util.regex.Pattern;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;

import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;

/**
 * Phase 2 of discovery, on the device: the commands run in turn; the first output that matches
 * gives the model (matcher group 1) and the potential.
 */
@Getter
@Builder
public final class Phase2Configuration {

    private final boolean requiresEnable;
    @Singular("p2check")
    private final List<P2Check> p2checks;

    @Getter
    public static class P2Check {
        private final String command;
        private final Matcher<Result> matcher;
        private final int potential;
        /**
         * Must also be found in the output, null when not required.
         */
        private final Pattern mustFind;

        private P2Check(String command, Matcher<Result> matcher, int potential, Pattern mustFind) {
            this.command = command;
            this.matcher = matcher;
            this.potential = potential;
            this.mustFind = mustFind;
        }

        public static P2Check match(String command, Matcher<Result> matcher, int potential) {
            return new P2Check(command, matcher, potential, null);
        }

        public static P2Check matchAndFind(String command, Matcher<Result> matcher, int potential, Pattern mustFind) {
            return new P2Check(command, matcher, potential, mustFind);
        }
    }
}
