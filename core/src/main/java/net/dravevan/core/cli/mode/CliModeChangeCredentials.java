/*
 * Holds the login credentials and, separately for enable and configure mode, an ordered list of
 * password strings to send plus the set of password objects they came from. The two factories
 * differ only in how the lists are built. A discovered device gets at most the one known password
 * per mode. An undiscovered device gets an empty string, the login password and the configured
 * passwords, with repeats removed. The constructor is private, so these factories are the way to
 * create instances.
 */
package net.dravevan.core.cli.mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import software.pritanor.core_api.shared.CliModeChangePassword;

/**
 * The passwords to try, in order, when a mode change asks for one. A mode change that asks for
 * none uses no password at all.
 */
@Getter
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class CliModeChangeCredentials {

    private final String username;
    private final String password;
    /**
     * Password strings in the order they are sent to the device; the list may hold an empty
     * string.
     */
    private final List<String> enablePasswordCandidates;
    private final List<String> configurePasswordCandidates;
    /**
     * The password objects behind the candidates; never null, and empty when none were given.
     */
    private final Set<CliModeChangePassword> enablePasswords;
    private final Set<CliModeChangePassword> configurePasswords;

    /**
     * Only the passwords found by the discovery are tried; null means the mode was not found.
     */
    public static CliModeChangeCredentials getForDiscoveredDevice(String username, String password,
                                                                  CliModeChangePassword enablePassword,
                                                                  CliModeChangePassword configurePassword) {
        // A missing mode gives an empty list and set, so a mode change that asks for a password
        // has nothing to try.
        return new CliModeChangeCredentials(username, password,
                discoveredCandidates(enablePassword), discoveredCandidates(configurePassword),
                enablePassword == null ? Collections.emptySet() : Collections.singleton(enablePassword),
                configurePassword == null ? Collections.emptySet() : Collections.singleton(configurePassword));
    }

    /**
     * Tries an empty password, the login password, then the configured passwords.
     */
    public static CliModeChangeCredentials getForUndiscoveredDevice(String username, String password,
                                                                    Set<CliModeChangePassword> enablePasswords,
                                                                    Set<CliModeChangePassword> configurePasswords) {
        return new CliModeChangeCredentials(username, password,
                undiscoveredCandidates(password, enablePasswords), undiscoveredCandidates(password, configurePasswords),
                enablePasswords == null ? Collections.emptySet() : enablePasswords,
                configurePasswords == null ? Collections.emptySet() : configurePasswords);
    }

    /**
     * Empty when the mode or its password is null, otherwise a list of the single known password.
     */
    private static List<String> discoveredCandidates(CliModeChangePassword password) {
        return password == null || password.getPassword() == null
                ? Collections.emptyList() : Collections.singletonList(password.getPassword());
    }

    private static List<String> undiscoveredCandidates(String loginPassword, Set<CliModeChangePassword> passwords) {
        // LinkedHashSet keeps first-insertion order and drops repeats: login "pw" with configured
        // passwords "pw" and "en" yields ["", "pw", "en"].
        final Set<String> candidates = new LinkedHashSet<>();
        // The empty password is always tried first.
        candidates.add("");
        // A null login password is skipped.
        if (loginPassword != null) {
            candidates.add(loginPassword);
        }
        if (passwords != null) {
            // Configured passwords follow in the iteration order of the given set.
            passwords.forEach(p -> candidates.add(p.getPassword()));
        }
        // Copied to a list so callers can read the candidates by index in order.
        return new ArrayList<>(candidates);
    }
}
