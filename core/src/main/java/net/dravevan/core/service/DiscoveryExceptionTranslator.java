package net.dravevan.core.service;

import java.io.IOException;

import net.sf.expectit.ExpectIOException;
import net.dravevan.core.service.connection.ProxyType;

import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;
import software.pritanor.core_api.operation.discovery.data.DeviceInfoDiscoveryError;

/**
 * Maps I/O failures during discovery to its error codes: an expect timeout is an output
 * recognition timeout; any other I/O error is a connection error, of the NetXMS server link when
 * the session goes through a NetXMS proxy.
 */
public final class DiscoveryExceptionTranslator {

    public static CliModeChangeError cliModeChangeError(IOException e, ProxyType proxyType) {
        if (e instanceof ExpectIOException) {
            return CliModeChangeError.OUTPUT_RECOGNITION_TIMEOUT;
        }
        return proxyType == ProxyType.NETXMS ? CliModeChangeError.NX_SERVER_CONNECTION_ERROR : CliModeChangeError.CONNECTION_ERROR;
    }

    public static DeviceInfoDiscoveryError deviceInfoDiscoveryError(IOException e, ProxyType proxyType) {
        if (e instanceof ExpectIOException) {
            return DeviceInfoDiscoveryError.OUTPUT_RECOGNITION_TIMEOUT;
        }
        return proxyType == ProxyType.NETXMS ? DeviceInfoDiscoveryError.NX_SERVER_CONNECTION_ERROR : DeviceInfoDiscoveryError.CONNECTION_ERROR;
    }

    private DiscoveryExceptionTranslator() {
    }
}
