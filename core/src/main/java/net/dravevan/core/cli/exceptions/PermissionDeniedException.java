package net.dravevan.core.cli.exceptions;

import java.io.IOException;

import lombok.Getter;

/**
 * Thrown when a command's output matches CliConstants.PERMISSION_DENIED_REGEX. Carries the output
 * received before the failure.
 */
public class PermissionDeniedException extends IOException {

    @Getter
    private final String outputBefore;

    public PermissionDeniedException(String message, String outputBefore) {
        super(message);
        this.outputBefore = outputBefore;
    }
}
