package net.dravevan.core.service.discovery.processor.info;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.drivers.cli.DriverAnalysisResult;

import software.pritanor.core_api.operation.discovery.data.DeviceCliMode;

/**
 * A discovery driver still in the running, with its latest analysis (null once an interactive
 * analysis failed) and the CLI mode it takes the device to be in.
 */
@Getter
final class DriverResultData {

    private final CliDiscoveryDriver driver;
    private final DeviceCliMode assumedLoginMode;
    @Setter
    private DriverAnalysisResult analysisResult;
    @Setter(AccessLevel.PACKAGE)
    private DeviceCliMode assumedCurrentMode;
    @Setter(AccessLevel.PACKAGE)
    private boolean driverNoLongerUsable;

    DriverResultData(CliDiscoveryDriver driver, DeviceCliMode assumedLoginMode, DriverAnalysisResult analysisResult) {
        this.driver = driver;
        this.assumedLoginMode = assumedLoginMode;
        this.assumedCurrentMode = assumedLoginMode;
        this.analysisResult = analysisResult;
    }
}
