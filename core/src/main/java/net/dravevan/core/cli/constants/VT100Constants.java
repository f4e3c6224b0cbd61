package net.dravevan.core.cli.constants;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Control characters sent to a terminal. Reads nothing from CliConstants, which uses it during
 * its own initialisation.
 */
@Getter
@RequiredArgsConstructor
public enum VT100Constants {
    CTRL_C("\u0003");

    private final String stringValue;
}
