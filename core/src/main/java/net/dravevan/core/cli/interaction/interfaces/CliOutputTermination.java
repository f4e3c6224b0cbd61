package net.dravevan.core.cli.interaction.interfaces;

import java.util.regex.Pattern;

/**
 * Output, other than the prompt, at which collecting a command's output stops.
 */
public interface CliOutputTermination {

    Pattern getRegex();

    /**
     * Sent when the termination is matched, may be null.
     */
    String sendToContinue();

    /**
     * True when collecting goes on to the prompt after sendToContinue() is sent.
     */
    boolean continuesToPrompt();

    String getSpecificationName();
}
