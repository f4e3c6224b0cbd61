package net.dravevan.core.cli.mode.results;

import lombok.Getter;

import net.dravevan.core.cli.mode.CliMode;

/**
 * Outcome of a switch to a mode, which may pass through enable mode on the way to configure
 * mode. A device already in the mode has no single results.
 */
@Getter
public final class CompoundCliModeChangeResult extends CliModeChangeResult {

    /**
     * Null when enable mode was not entered by this switch.
     */
    private final SingleCliModeChangeResult enableChangeResult;
    /**
     * Null when configure mode was not entered by this switch.
     */
    private final SingleCliModeChangeResult configureChangeResult;
    private final String enableModeChangePassword;
    private final String configureModeChangePassword;

    public CompoundCliModeChangeResult(SingleCliModeChangeResult enableChangeResult, String enableModeChangePassword,
                                       SingleCliModeChangeResult configureChangeResult, String configureModeChangePassword) {
        super(isSuccessful(enableChangeResult) && isSuccessful(configureChangeResult), errorOf(enableChangeResult, configureChangeResult));
        this.enableChangeResult = enableChangeResult;
        this.configureChangeResult = configureChangeResult;
        this.enableModeChangePassword = enableModeChangePassword;
        this.configureModeChangePassword = configureModeChangePassword;
    }

    private static boolean isSuccessful(SingleCliModeChangeResult result) {
        return result == null || result.isSuccessful();
    }

    private static software.pritanor.core_api.operation.discovery.data.CliModeChangeError errorOf(
            SingleCliModeChangeResult enable, SingleCliModeChangeResult configure) {
        if (!isSuccessful(enable)) {
            return enable.getModeChangeError();
        }
        return isSuccessful(configure) ? null : configure.getModeChangeError();
    }

    /**
     * The password that opened the mode, null when none was asked.
     */
    public String getModeChangePassword(CliMode mode) {
        return mode == CliMode.CONFIGURE_MODE ? configureModeChangePassword : enableModeChangePassword;
    }
}
