package net.dravevan.core.service.discovery.processor.credential;

import java.util.List;

import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;
import net.dravevan.core.service.discovery.processor.AbstractDiscoveryProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;
import software.pritanor.core_api.operation.discovery.data.AuthenticationError;

/**
 * Logs in with each candidate credential in turn until one is accepted; that session stays open.
 */
public final class CredentialDiscoveryProcessor extends AbstractDiscoveryProcessor {

    private static final Logger log = LoggerFactory.getLogger(CredentialDiscoveryProcessor.class);

    /**
     * Returns the accepted credential and records it on the result, or returns null and records
     * the error: the connection error that stopped the attempts, the last login error, or
     * INVALID_CREDENTIALS when the device refused every credential.
     */
    public Credential discoverCredential(CliConnection connection, List<Credential> credentials,
                                         DiscoveryJobResult discoveryJobResult) throws InterruptedException {
        AuthenticationError error = AuthenticationError.INVALID_CREDENTIALS;
        for (Credential credential : credentials) {
            ConnectAndAuthenticateResult result = connection.connectAndAuthenticate(credential);
            if (result.getConnectionError() != null) {
                discoveryJobResult.setConnectionError(result.getConnectionError());
                return null;
            }
            if (result.getAuthenticationError() != null) {
                log.debug("Login to '{}' with '{}' failed - '{}'", connection.getAddress(), credential, result.getAuthenticationError());
                error = result.getAuthenticationError();
            } else if (result.getLoginResult().isLoginSuccessful()) {
                log.debug("Login to '{}' with '{}' successful", connection.getAddress(), credential);
                discoveryJobResult.setCredential(credential);
                discoveryJobResult.setAuthenticationError(null);
                return credential;
            } else {
                log.debug("Login to '{}' with '{}' refused", connection.getAddress(), credential);
                error = AuthenticationError.INVALID_CREDENTIALS;
            }
        }
        discoveryJobResult.setAuthenticationError(error);
        return null;
    }
}
