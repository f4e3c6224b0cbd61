package net.dravevan.core.cli.interaction.util.matchers;

import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;

/**
 * Creates the matcher of the echo a device gives for a sent command.
 */
public interface CommandEchoMatcherFactory {

    Matcher<Result> create(String command);
}
