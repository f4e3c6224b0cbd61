package net.dravevan.core.service;

import net.dravevan.core.service.connection.ProxyType;

import org.netxms.client.NXCException;

import software.pritanor.core_api.operation.discovery.data.AuthenticationError;
import software.pritanor.core_api.operation.discovery.data.ConnectionError;
import software.pritanor.core_api.operation.push.PushError;

/**
 * Maps connection, login and interaction failures of a config push to its error codes.
 */
public final class PushExceptionTranslator {

    public static PushError from(ConnectionError error) {
        return PushError.CONNECTION_ERROR;
    }

    public static PushError from(AuthenticationError error) {
        switch (error) {
            case CONNECTION_ERROR:
                return PushError.CONNECTION_ERROR;
            case CREDENTIAL_FORMAT_INVALID_ERROR:
                return PushError.CREDENTIALS_REFUSED;
            default:
                return PushError.LOGIN_ERROR;
        }
    }

    /**
     * A failure of the NetXMS proxy carrying the session is a connection error; any other
     * failure gets the error of the step it happened in.
     */
    public static PushError from(Exception e, ProxyType proxyType, PushError fallback) {
        if (proxyType == ProxyType.NETXMS && e.getCause() instanceof NXCException) {
            return PushError.CONNECTION_ERROR;
        }
        return fallback;
    }

    private PushExceptionTranslator() {
    }
}
