/*
 * Holds the login states in the order they were passed, plus the raw received text; only a last
 * state of LOGGED_IN or MENU_DETECTED counts as success.
 */
package net.dravevan.core.cli.login.results;

import java.util.List;

import lombok.Getter;

import net.dravevan.core.cli.login.states.States;

/**
 * The login steps passed, in order, and the data received during the login.
 */
@Getter
public final class CliLoginResult {

    private final List<States> loginSequence;
    private final String loginData;

    public CliLoginResult(List<States> loginSequence, String loginData) {
        this.loginSequence = loginSequence;
        this.loginData = loginData;
    }

    public States getLastLoginState() {
        // An empty sequence gives null, which isLoginSuccessful treats as failure.
        return loginSequence.isEmpty() ? null : loginSequence.get(loginSequence.size() - 1);
    }

    public boolean isLoginSuccessful() {
        final States last = getLastLoginState();
        return last == States.LOGGED_IN || last == States.MENU_DETECTED;
    }
}
