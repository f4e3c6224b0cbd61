/*
 * Base of the mode change results. It stores a success flag and an optional error, both fixed at
 * construction and compared by the equals and hashCode that Lombok generates. Subclasses choose
 * how the two are derived.
 */
package net.dravevan.core.cli.mode.results;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;

/**
 * Whether a mode change succeeded, and its error when not.
 */
@Getter
@EqualsAndHashCode
public abstract class CliModeChangeResult {

    private final boolean successful;
    private final CliModeChangeError modeChangeError;

    /**
     * Leaves the error null, as for a success.
     */
    protected CliModeChangeResult(boolean successful) {
        this(successful, null);
    }

    protected CliModeChangeResult(boolean successful, CliModeChangeError modeChangeError) {
        this.successful = successful;
        this.modeChangeError = modeChangeError;
    }
}
