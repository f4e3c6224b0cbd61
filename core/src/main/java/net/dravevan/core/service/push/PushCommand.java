package net.dravevan.core.service.push;

import lombok.Value;

/**
 * One command of a config push and how it is sent.
 */
@Value
public class PushCommand {

    String command;
    /** Whether the command is followed by the session's line submission sequence. */
    boolean sendAsLine;
    boolean waitForOutput;
    /** A control character (Ctrl+letter) is sent alone, and its echo is not awaited. */
    boolean hasControlCharacter;
}
