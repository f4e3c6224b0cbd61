package net.dravevan.core.service.connection.result;

import lombok.Builder;
import lombok.Getter;

import net.dravevan.core.cli.login.results.CliLoginResult;

import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;

/**
 * Outcome of connecting and logging in. With no field set the session is connected but nobody
 * has logged in yet.
 */
@Getter
@Builder
public final class ConnectAndAuthenticateResult {

    private final ConnectionError connectionError;
    private final AuthenticationError authenticationError;
    private final CliLoginResult loginResult;

    public boolean connectionSuccessful() {
        return connectionError == null;
    }
}
