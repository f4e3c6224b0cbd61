/*
 * Works out how a successful CLI mode change was authenticated from the password string that
 * worked, and builds the matching SingleCliModeChangeResult. The checks run in a fixed order. Null
 * means no password was sent, an empty string means an empty password, and a match with the login
 * password means the login password was reused. Otherwise the first configured mode-change
 * password with the same text is recorded. Any other value ends in an IllegalStateException.
 */
package net.dravevan.core.cli.mode.resolvers;

import java.util.Optional;
import java.util.Set;

import net.dravevan.core.cli.mode.results.SingleCliModeChangeResult;

import software.pritanor.core_api.shared.CliModeChangeAuthMethod;
import software.pritanor.core_api.shared.CliModeChangePassword;

public class SingleModeChangeResultHelper {

    private SingleModeChangeResultHelper() {
    }

    public static SingleCliModeChangeResult getSingleCliModeChangeResult(
            String successfulModeChangePasswordString,
            String receivedTargetStatePrompt,
            String loginPassword,
            Set<CliModeChangePassword> cliModeChangePasswords,
            String successfulModeChangeCommand,
            Set<String> triedModeChangeCommands) {

        if (successfulModeChangePasswordString == null) {
            //no password was used for the mode change
            return SingleCliModeChangeResult.successful(
                    CliModeChangeAuthMethod.NONE,
                    receivedTargetStatePrompt,
                    successfulModeChangeCommand,
                    triedModeChangeCommands);
        }

        // Tested before the login password, so an empty login password still yields EMPTY_PASSWORD
        // rather than LOGIN_PASSWORD.
        if (successfulModeChangePasswordString.equals("")) {
            return SingleCliModeChangeResult.successful(
                    CliModeChangeAuthMethod.EMPTY_PASSWORD,
                    receivedTargetStatePrompt,
                    successfulModeChangeCommand,
                    triedModeChangeCommands);
        }

        // Tested before the configured set, so a configured password equal to the login password
        // is reported as LOGIN_PASSWORD, not as that set entry.
        if (successfulModeChangePasswordString.equals(loginPassword)) {
            return SingleCliModeChangeResult.successful(
                    CliModeChangeAuthMethod.LOGIN_PASSWORD,
                    receivedTargetStatePrompt,
                    successfulModeChangeCommand,
                    triedModeChangeCommands);
        }

        // If several set entries share the same password text, the one returned depends on the
        // set's iteration order.
        Optional<CliModeChangePassword> match = cliModeChangePasswords.stream().filter(p -> p.getPassword().equals(successfulModeChangePasswordString)).findFirst();

        if (match.isPresent()) {
            return SingleCliModeChangeResult.successful(
                    match.get(),
                    receivedTargetStatePrompt,
                    successfulModeChangeCommand,
                    triedModeChangeCommands);
        }

        // Reached when the string is non-null and non-empty, differs from loginPassword and
        // matches no configured password.
        throw new IllegalStateException("Unable to determine mode change auth method");
    }
}
