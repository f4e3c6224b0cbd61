package net.dravevan.core.service.push;

import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.interaction.util.matchers.CommandEchoMatcherFactory;

/**
 * Echo matcher of a command that answers a password prompt: the device does not show the
 * password, so its echo is the line break alone.
 */
final class PasswordEchoMatcherFactory implements CommandEchoMatcherFactory {

    @Override
    public Matcher<Result> create(String command) {
        return Matchers.regexp("\\r\\n|\\n|\\r");
    }
}
