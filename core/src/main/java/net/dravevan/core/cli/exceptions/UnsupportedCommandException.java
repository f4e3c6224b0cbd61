package net.dravevan.core.cli.exceptions;

import java.io.IOException;

import lombok.Getter;

/**
 * Thrown when a command's output matches CliConstants.INVALID_COMMAND_REGEX. Carries the output
 * received before the failure.
 */
public class UnsupportedCommandException extends IOException {

    @Getter
    private final String outputBefore;

    public UnsupportedCommandException(String message, String outputBefore) {
        super(message);
        this.outputBefore = outputBefore;
    }
}
