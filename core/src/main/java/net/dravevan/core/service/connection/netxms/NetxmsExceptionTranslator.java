package net.dravevan.core.service.connection.netxms;

import org.netxms.client.NXCException;

import software.pritanor.core_api.operation.discovery.data.ConnectionError;

/**
 * Maps NetXMS errors to connection errors: a target that the proxy cannot reach is unavailable,
 * like a refused direct connection; anything else is a fault of the NetXMS server link.
 */
public final class NetxmsExceptionTranslator {

    public static ConnectionError translate(NXCException e) {
        if (e.getErrorCode() == NXCException.REMOTE_CONNECT_FAILED) {
            return ConnectionError.UNAVAILABLE;
        }
        return ConnectionError.NX_SERVER_CONNECTION_ERROR;
    }

    private NetxmsExceptionTranslator() {
    }
}
