/*
 * Static helpers that write the outcome of device-info discovery into a DiscoveryJobResult. Each
 * one fetches or creates the DeviceInfoResult, and one also fetches or creates the
 * ModeSwitchResult, before setting fields on it. The failure helpers turn an IOException into
 * result error codes through DiscoveryExceptionTranslator, using the connection's proxy type. The
 * class keeps no state, and its private constructor stops it from being instantiated.
 */
package net.dravevan.core.service.discovery.processor.info;

import java.io.IOException;

import net.sf.expectit.ExpectIOException;
import net.dravevan.core.cli.mode.CliMode;
import net.dravevan.core.drivers.cli.DriverAnalysisResult;
import net.dravevan.core.service.DiscoveryExceptionTranslator;
import net.dravevan.core.service.connection.ProxyType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;
import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;
import software.pritanor.core_api.operation.discovery.data.DeviceCliMode;
import software.pritanor.core_api.operation.discovery.data.DeviceInfoDiscoveryError;
import software.pritanor.core_api.operation.discovery.data.DeviceInfoResult;
import software.pritanor.core_api.operation.discovery.data.ModeSwitchResult;

final class ResultManipulator {
    private static final Logger log = LoggerFactory.getLogger(ResultManipulator.class);

    /**
     * Copies login mode, vendor, type, model and potential from the winning driver analysis. It
     * clears the error so that a failure recorded earlier on the same result does not stay next to
     * the success data.
     */
    static void onDiscoverySuccess(DiscoveryJobResult discoveryResponse, DeviceCliMode loginMode, DriverAnalysisResult successfulDriverAnalysis) {
        DeviceInfoResult deviceInfoResult = discoveryResponse.getOrCreateDeviceInfoResult();
        deviceInfoResult.setLoginCliMode(loginMode);
        deviceInfoResult.setDeviceVendor(successfulDriverAnalysis.getVendor());
        deviceInfoResult.setDeviceType(successfulDriverAnalysis.getType());
        deviceInfoResult.setDeviceModel(successfulDriverAnalysis.getModel());
        deviceInfoResult.setResultPotential(successfulDriverAnalysis.getPotential());
        deviceInfoResult.setError(null);
    }

    /**
     * Updates discovery job result object with information that no suitable drivers
     * were found for given device at this phase.
     */
    static void onUnsupportedDeviceFailure(DiscoveryJobResult discoveryResponse, String deviceAddress, int discoveryPhase) {
        discoveryResponse.getOrCreateDeviceInfoResult().setError(DeviceInfoDiscoveryError.UNSUPPORTED_DEVICE);
        log.debug("Device '{}' was not discovered by any driver in discovery phase '{}'", deviceAddress, discoveryPhase);
        log.info("Discovery reports an unsupported device on '{}'", deviceAddress);
    }

    /**
     * The stored error comes from the translator and depends on both the exception and the proxy
     * type. The log wording is chosen separately, from the exception class alone.
     */
    static void onInteractiveAnalysisError(IOException e, DiscoveryJobResult discoveryResponse,
                                           String deviceAddress, ProxyType proxyType) {
        DeviceInfoDiscoveryError error = DiscoveryExceptionTranslator.deviceInfoDiscoveryError(e, proxyType);
        discoveryResponse.getOrCreateDeviceInfoResult().setError(error);
        // An ExpectIOException is logged as an output-recognition timeout. Any other IOException
        // is logged with its message as a communication error.
        if (e instanceof ExpectIOException) {
            log.warn("Output recognition timeout reached while trying to talk to '{}'!", deviceAddress);
        } else {
            log.warn("Communication error with '{}' - {}", deviceAddress, e.getMessage());
        }
    }

    /**
     * One exception fills two places: a CLI mode-change error in the ModeSwitchResult and a
     * device-info error in the DeviceInfoResult.
     */
    static void onModeSwitchError(IOException e, DiscoveryJobResult discoveryResponse,
                                  CliMode desiredMode, ProxyType proxyType) {
        CliModeChangeError modeChangeError = DiscoveryExceptionTranslator.cliModeChangeError(e, proxyType);
        DeviceInfoDiscoveryError discoveryError = DiscoveryExceptionTranslator.deviceInfoDiscoveryError(e, proxyType);

        ModeSwitchResult modeSwitchResult = discoveryResponse.getOrCreateModeSwitchResult();

        // Any desired mode other than ENABLE_MODE, null included, is written to the configure
        // error log.
        if (desiredMode == CliMode.ENABLE_MODE) {
            modeSwitchResult.setEnableErrorLog(modeChangeError);
        } else {
            modeSwitchResult.setConfigureErrorLog(modeChangeError);
        }

        discoveryResponse.getOrCreateDeviceInfoResult().setError(discoveryError);
    }

    private ResultManipulator() {
    }
}
