/*
 * Drives a device CLI session into enable mode and, when asked, on into configure mode, and
 * reports the outcome as a ModeChangeMessage that maps to both push and backup error codes. The
 * constructor builds one CliModeChangeController from the job's switch data, the device
 * specification and the prompt builder. changeMode runs each step in the same order: pre-hook,
 * controller switch, then post-hook, and it stops at the first failure. Configure is only tried
 * after enable succeeds, so a request for configure mode always goes through enable first. The
 * prompt seen after the last successful switch is kept for callers to read afterwards.
 */
package net.dravevan.core.service;

import java.io.IOException;

import lombok.NonNull;

import net.dravevan.core.api.job.ModeSwitchData;
import net.dravevan.core.cli.mode.CliMode;
import net.dravevan.core.cli.mode.CliModeChangeController;
import net.dravevan.core.cli.mode.CliModeChangeCredentials;
import net.dravevan.core.cli.mode.results.CompoundCliModeChangeResult;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.definitions.DriverHookException;
import net.dravevan.core.drivers.definitions.ModeChangeHookData;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.backup.BackupError;
import software.pritanor.core_api.operation.push.PushError;

/**
 * <p>
 *     This class helps with providing the functionality of changing device modes
 *     to the services that make use of it.
 * </p>
 */
public class ModeChangeServiceHelper {

    private static final Logger log = LoggerFactory.getLogger(ModeChangeServiceHelper.class);

    @NonNull
    private final DeviceCommandLine cli;
    @NonNull
    private final ModeSwitchData modeSwitchData;
    @NonNull
    private final LearningPromptRegexBuilder promptRegexBuilder;
    @NonNull
    private final DeviceFamilySpecification deviceSpecification;
    /**
     * Built once in the constructor and reused by every changeMode call, so every switch uses the
     * same credentials, prompt builder and verbose-logging setting.
     */
    private final CliModeChangeController modeChangeController;

    /**
     * Null until a switch succeeds. After that it holds the prompt from the most recent successful
     * switch, so after a full enable-then-configure run it is the configure-mode prompt.
     */
    private String matchedPrompt;

    public ModeChangeServiceHelper(DeviceCommandLine cli, ModeSwitchData modeSwitchData,
                                   LearningPromptRegexBuilder promptRegexBuilder, DeviceFamilySpecification deviceSpecification,
                                   boolean verboseLoggingOnFailedModeChange) {
        this.cli = cli;
        this.modeSwitchData = modeSwitchData;
        this.promptRegexBuilder = promptRegexBuilder;
        this.deviceSpecification = deviceSpecification;
        // The discovered credentials are read from modeSwitchData once, here. The enable and
        // configure passwords are passed as they stand and may be null, which changeMode checks
        // before it tries each switch.
        this.modeChangeController = CliModeChangeController.builder()
                .deviceCli(cli)
                .deviceAddress(modeSwitchData.getAddress())
                .deviceSpec(deviceSpecification)
                .devicePrompts(promptRegexBuilder)
                .verboseLoggingOnFailedModeChange(verboseLoggingOnFailedModeChange)
                .credentials(
                        CliModeChangeCredentials.getForDiscoveredDevice(
                                modeSwitchData.getCredentials().getUsername(),
                                modeSwitchData.getCredentials().getPassword(),
                                modeSwitchData.getEnablePassword(),
                                modeSwitchData.getConfigurePassword()
                        )
                )
                .build();
    }

    /**
     * Outcome of changeMode. Each failure constant carries the matching error for a push job and
     * for a backup job, so callers of either kind can translate it directly.
     */
    public static enum ModeChangeMessage {
        ENABLE_SWITCH_FAILED(PushError.ENABLE_SWITCH_FAILED, BackupError.ENABLE_SWITCH_FAILED),
        CONFIGURE_SWITCH_FAILED(PushError.CONFIGURE_SWITCH_FAILED, BackupError.CONFIGURE_SWITCH_FAILED),
        ENABLE_MODE_NOT_SUPPORTED(PushError.ENABLE_MODE_NOT_SUPPORTED, BackupError.ENABLE_MODE_NOT_SUPPORTED),
        CONFIGURE_MODE_NOT_SUPPORTED(PushError.CONFIGURE_MODE_NOT_SUPPORTED, BackupError.CONFIGURE_MODE_NOT_SUPPORTED),
        /**
         * SUCCESSFUL maps to null in both getters, so callers must read a null error as no error.
         */
        SUCCESSFUL(null, null);

        private final PushError pushError;
        private final BackupError backupError;

        public PushError getAsPushError() {
            return this.pushError;
        }

        public BackupError getAsBackupError() {
            return this.backupError;
        }

        ModeChangeMessage(final PushError pushError, final BackupError backupError) {
            this.pushError = pushError;
            this.backupError = backupError;
        }
    }

    /**
     * Returns SUCCESSFUL without touching the device when neither flag is set. Otherwise enable is
     * switched first, even when only configure was requested. Hook failures surface as
     * DriverHookException and I/O problems as IOException, not as a message. Nothing switches back
     * after a later failure.
     */
    public ModeChangeMessage changeMode(boolean isEnableRequired, boolean isConfigureRequired) throws IOException, DriverHookException {

        if (isEnableRequired || isConfigureRequired) {
            // A device family without enable mode never reaches the configure branch, so a
            // configure-only request also gets ENABLE_MODE_NOT_SUPPORTED here.
            if (deviceSpecification.isSupportsEnableMode()) {

                // A null enable password is logged as the mode not being discovered on the device.
                // It is reported as ENABLE_SWITCH_FAILED, not as NOT_SUPPORTED.
                if (modeSwitchData.getEnablePassword() != null) {

                    // execute pre-enable switch hook
                    deviceSpecification.preEnableSwitchHook(
                            ModeChangeHookData.builder()
                                    .deviceAddress(modeSwitchData.getAddress())
                                    .deviceType(modeSwitchData.getDeviceType())
                                    .modeChangePassword(modeSwitchData.getEnablePassword().getPassword())
                                    .promptRegexBuilder(promptRegexBuilder)
                                    .deviceCli(cli)
                                    .build()
                    );

                    // The pre-enable hook has already run on the same CLI and prompt builder that
                    // the controller now uses for the switch.
                    CompoundCliModeChangeResult enableResult = modeChangeController.switchToMode(CliMode.ENABLE_MODE);

                    if (enableResult.isSuccessful()) {

                        // The prompt is recorded before the post-enable hook runs, so it is kept
                        // even if that hook throws.
                        this.matchedPrompt = enableResult.getEnableChangeResult().getPostModeChangePrompt();

                        // execute post-enable switch hook
                        deviceSpecification.postEnableSwitchHook(
                                ModeChangeHookData.builder()
                                        .deviceAddress(modeSwitchData.getAddress())
                                        .deviceType(modeSwitchData.getDeviceType())
                                        .modeChangePassword(modeSwitchData.getEnablePassword().getPassword())
                                        .promptRegexBuilder(promptRegexBuilder)
                                        .deviceCli(cli)
                                        .build());

                        // When only enable was requested, control skips this block and falls
                        // through to SUCCESSFUL after the post-enable hook.
                        if (isConfigureRequired) {
                            if (deviceSpecification.isSupportsConfigureMode()) {

                                // As for enable, a missing configure password makes the configure
                                // switch fail rather than count as unsupported.
                                if (modeSwitchData.getConfigurePassword() != null) {

                                    // execute pre-configure switch hook
                                    deviceSpecification.preConfigureSwitchHook(
                                            ModeChangeHookData.builder()
                                                    .deviceAddress(modeSwitchData.getAddress())
                                                    .deviceType(modeSwitchData.getDeviceType())
                                                    .modeChangePassword(modeSwitchData.getConfigurePassword().getPassword())
                                                    .promptRegexBuilder(promptRegexBuilder)
                                                    .deviceCli(cli)
                                                    .build()
                                    );

                                    CompoundCliModeChangeResult configureResult = modeChangeController.switchToMode(CliMode.CONFIGURE_MODE);

                                    if (configureResult.isSuccessful()) {

                                        // Overwrites the enable prompt, so getMatchedPrompt now
                                        // returns the configure-mode prompt.
                                        this.matchedPrompt = configureResult.getConfigureChangeResult().getPostModeChangePrompt();

                                        // execute post-configure switch hook
                                        deviceSpecification.postConfigureSwitchHook(
                                                ModeChangeHookData.builder()
                                                        .deviceAddress(modeSwitchData.getAddress())
                                                        .deviceType(modeSwitchData.getDeviceType())
                                                        .modeChangePassword(modeSwitchData.getConfigurePassword().getPassword())
                                                        .promptRegexBuilder(promptRegexBuilder)
                                                        .deviceCli(cli)
                                                        .build()
                                        );

                                    } else {
                                        // At this point enable mode was already reached and its
                                        // post-hook ran; only the configure step failed.
                                        log.warn("'{}' of '{}' failed - unable to switch device to '{}' CLI mode!",
                                                modeSwitchData.getJobType(), modeSwitchData.getAddress(), CliMode.CONFIGURE_MODE);
                                        return ModeChangeMessage.CONFIGURE_SWITCH_FAILED;
                                    }
                                } else {
                                    // Both a failed switch and a missing configure password return
                                    // CONFIGURE_SWITCH_FAILED; only the log text tells them apart.
                                    log.warn("'{}' of '{}' failed - unable to switch device to '{}' CLI mode, mode change " +
                                            "password missing ('{}' mode not discovered on the device)!",
                                            modeSwitchData.getJobType(), modeSwitchData.getAddress(), CliMode.CONFIGURE_MODE, CliMode.CONFIGURE_MODE);
                                    return ModeChangeMessage.CONFIGURE_SWITCH_FAILED;
                                }
                            } else {
                                // Reached after enable succeeded, so the session is left in enable
                                // mode while configure is reported as unsupported.
                                return ModeChangeMessage.CONFIGURE_MODE_NOT_SUPPORTED;
                            }
                        }
                    } else {
                        log.warn("'{}' of '{}' failed - unable to switch device to '{}' CLI mode!",
                                modeSwitchData.getJobType(), modeSwitchData.getAddress(), CliMode.ENABLE_MODE);
                        return ModeChangeMessage.ENABLE_SWITCH_FAILED;
                    }
                } else {
                    log.warn("'{}' of '{}' failed - unable to switch device to '{}' CLI mode, mode change password " +
                            "missing ('{}' mode not discovered on the device)!",
                            modeSwitchData.getJobType(), modeSwitchData.getAddress(), CliMode.ENABLE_MODE, CliMode.ENABLE_MODE);
                    // Reported with the same message as a failed switch; only the log text shows
                    // that the password was missing.
                    return ModeChangeMessage.ENABLE_SWITCH_FAILED;
                }
            } else {
                return ModeChangeMessage.ENABLE_MODE_NOT_SUPPORTED;
            }
        }

        // Reached when neither flag is set, or when every requested switch and all of its hooks
        // completed.
        return ModeChangeMessage.SUCCESSFUL;
    }

    /**
     * Gives callers the same controller that changeMode used, with its credentials already
     * configured.
     */
    public CliModeChangeController getModeChangeController() {
        return modeChangeController;
    }

    /**
     * Null if changeMode was never called, no flag was set, or the first switch failed.
     */
    public String getMatchedPrompt() {
        return matchedPrompt;
    }
}
