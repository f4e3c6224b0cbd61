/*
 * Works out a CLI mode from a login result or a prompt, using a driver's enable and configure
 * prompt checks. The login mode is decided once per driver, and updateAssumedCurrentCliMode
 * re-decides the current mode for every stored driver after the prompt changes.
 */
package net.dravevan.core.service.discovery.processor.info;

import net.dravevan.core.cli.login.results.CliLoginResult;
import net.dravevan.core.cli.login.states.States;
import net.dravevan.core.drivers.cli.CliDiscoveryDriver;

import software.pritanor.core_api.operation.discovery.data.DeviceCliMode;

/**
 * Tells from a prompt which CLI mode a driver takes the device to be in.
 */
final class CliModeResolver {

    /**
     * A menu seen during login decides the mode before any prompt check runs.
     */
    static DeviceCliMode getAssumedLoginCliMode(CliLoginResult loginResult, CliDiscoveryDriver driver) {
        if (loginResult.getLoginSequence().contains(States.MENU_DETECTED)) {
            return DeviceCliMode.MENU;
        }
        return getCliMode(driver, loginResult.getLoginData());
    }

    /**
     * Covers every stored driver, including those already marked as no longer usable.
     */
    static void updateAssumedCurrentCliMode(ResultStorage resultStorage, String prompt) {
        for (DriverResultData result : resultStorage.getResultList()) {
            result.setAssumedCurrentMode(getCliMode(result.getDriver(), prompt));
        }
    }

    /**
     * The mode is read from the last line of the output, where the prompt is.
     */
    private static DeviceCliMode getCliMode(CliDiscoveryDriver driver, String output) {
        String prompt = lastLine(output);
        // Configure is tested first, so a prompt that both checks accept counts as CONFIGURE.
        if (driver.postConfigureCheck(prompt)) {
            return DeviceCliMode.CONFIGURE;
        }
        if (driver.postEnableCheck(prompt)) {
            return DeviceCliMode.ENABLE;
        }
        return DeviceCliMode.USER;
    }

    private static String lastLine(String output) {
        if (output == null) {
            return "";
        }
        // For "abc\r\nRouter#\r\n", trailing line breaks go, giving "abc\r\nRouter#"; the last
        // break is at index 4, so "Router#" is returned, and text with no break is returned whole.
        String trimmed = output.replaceAll("[\\r\\n]+$", "");
        return trimmed.substring(Math.max(trimmed.lastIndexOf('\n'), trimmed.lastIndexOf('\r')) + 1);
    }

    private CliModeResolver() {
    }
}
