package net.dravevan.core.cli.interaction;

import java.io.IOException;

import net.dravevan.core.cli.interaction.util.matchers.CommandEchoMatcherFactory;

/**
 * Sends commands and collects their output up to the prompt.
 */
public interface CliOutputCollector {

    /**
     * Sends the command as a line and waits for its echo and its output.
     */
    CollectionResult getOutputOf(String command) throws IOException;

    /**
     * @param timeoutOrMinus1    expect timeout in ms, -1 for the default
     * @param sendAsLine         sends the line separator after the command
     * @param waitForOutput      false sends the command only and returns null
     * @param waitForCommandEcho waits for the echo before collecting
     * @param echoMatcherOrNull  matcher of the echo in place of the command text, may be null
     * @return the result, null when not waiting for output
     * @throws net.dravevan.core.cli.exceptions.PermissionDeniedException   on a denied command
     * @throws net.dravevan.core.cli.exceptions.UnsupportedCommandException on an invalid command
     */
    CollectionResult getOutputOf(String command, int timeoutOrMinus1, boolean sendAsLine, boolean waitForOutput,
                                 boolean waitForCommandEcho, CommandEchoMatcherFactory echoMatcherOrNull) throws IOException;
}
