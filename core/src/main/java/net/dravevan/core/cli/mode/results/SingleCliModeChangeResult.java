/*
 * Holds the outcome of one CLI mode-change attempt. Failed results hold an error and the tried
 * commands, with every auth field and the successful command left null. Successful results hold
 * the prompt seen afterwards, the command that worked and, depending on the factory used, the auth
 * method and password entry. Lombok @Data supplies getters, and @EqualsAndHashCode(callSuper =
 * true) adds the parent's fields to equality.
 */
package net.dravevan.core.cli.mode.results;

import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;
import software.pritanor.core_api.shared.CliModeChangeAuthMethod;
import software.pritanor.core_api.shared.CliModeChangePassword;

@Data
@EqualsAndHashCode(callSuper = true)
public final class SingleCliModeChangeResult extends CliModeChangeResult {

    private final CliModeChangeAuthMethod authMethod;
    /**
     * Set only by the MODE_CHANGE_PASSWORD factory; every other path leaves it null.
     */
    private final CliModeChangePassword modeChangePassword;
    private final String postModeChangePrompt; //for NONE auth method this is the discovered target state prompt
    private final Set<String> triedModeChangeCommands;
    private final String successfulModeChangeCommand;

    // failed mode change
    private SingleCliModeChangeResult(
            CliModeChangeError modeChangeError,
            String successfulModeChangeCommand,
            Set<String> triedModeChangeCommands) {
        // Passes false together with the error to the parent.
        super(false, modeChangeError);
        this.successfulModeChangeCommand = successfulModeChangeCommand;
        this.triedModeChangeCommands = triedModeChangeCommands;
        this.authMethod = null;
        this.modeChangePassword = null;
        this.postModeChangePrompt = null;
    }

    // successful generic mode change
    public SingleCliModeChangeResult(
            CliModeChangeAuthMethod authMethod,
            CliModeChangePassword modeChangePassword,
            String postModeChangePrompt,
            String successfulModeChangeCommand,
            Set<String> triedModeChangeCommands) {
        // The parent gets only the success flag, with no error.
        super(true);
        this.successfulModeChangeCommand = successfulModeChangeCommand;
        this.triedModeChangeCommands = triedModeChangeCommands;
        this.authMethod = authMethod;
        this.modeChangePassword = modeChangePassword;
        this.postModeChangePrompt = postModeChangePrompt;
    }

    public static SingleCliModeChangeResult failed(@NonNull CliModeChangeError modeChangeError, @NonNull Set<String> triedModeChangeCommands) {
        return new SingleCliModeChangeResult(
                modeChangeError,
                null,
                triedModeChangeCommands);
    }

    /**
     * Leaves both the auth method and the password null, unlike the other successful factories.
     */
    public static SingleCliModeChangeResult successful(
            @NonNull String postModeChangePrompt,
            @NonNull String successfulModeChangeCommand,
            @NonNull Set<String> triedModeChangeCommands) {

        return new SingleCliModeChangeResult(
                null,
                null,
                postModeChangePrompt,
                successfulModeChangeCommand,
                triedModeChangeCommands);
    }

    /**
     * Unlike the other successful factories, this one accepts a null successfulModeChangeCommand.
     * The helper's NONE, EMPTY_PASSWORD and LOGIN_PASSWORD paths use this overload.
     */
    public static SingleCliModeChangeResult successful(
            @NonNull CliModeChangeAuthMethod authMethod,
            @NonNull String postModeChangePrompt,
            String successfulModeChangeCommand,
            @NonNull Set<String> triedModeChangeCommands) {

        return new SingleCliModeChangeResult(
                authMethod,
                null,
                postModeChangePrompt,
                successfulModeChangeCommand,
                triedModeChangeCommands);
    }

    // successful mode change
    public static SingleCliModeChangeResult successful(
            @NonNull CliModeChangePassword modeChangePassword,
            @NonNull String postModeChangePrompt,
            @NonNull String successfulModeChangeCommand,
            @NonNull Set<String> triedModeChangeCommands) {

        // Fixes the auth method to MODE_CHANGE_PASSWORD and keeps the matched password entry next
        // to it.
        return new SingleCliModeChangeResult(
                CliModeChangeAuthMethod.MODE_CHANGE_PASSWORD,
                modeChangePassword,
                postModeChangePrompt,
                successfulModeChangeCommand,
                triedModeChangeCommands);
    }
}
