/*
 * Signals a failed mode change. Besides the message and CLI input buffer handled by
 * ExpectIOException, it carries the last password and command tried and the full set of tried
 * commands, exposed through Lombok-generated getters.
 */
package net.dravevan.core.cli.mode.results;

import java.util.Set;

import lombok.Getter;
import net.sf.expectit.ExpectIOException;

@Getter
public final class ModeChangeException extends ExpectIOException {

    private final String lastTriedPassword;
    private final String lastTriedModeChangeCommand;
    private final Set<String> triedModeChangeCommands;

    public ModeChangeException(
            final String message,
            final String inputBuffer,
            final String lastTriedPassword,
            final String lastTriedModeChangeCommand,
            final Set<String> triedModeChangeCommands,
            final Throwable e) {
        super(message, inputBuffer);
        this.lastTriedPassword = lastTriedPassword;
        this.lastTriedModeChangeCommand = lastTriedModeChangeCommand;
        this.triedModeChangeCommands = triedModeChangeCommands;
        // The cause is attached here because the super constructor used takes only a message and
        // the input buffer.
        initCause(e);
    }
}
