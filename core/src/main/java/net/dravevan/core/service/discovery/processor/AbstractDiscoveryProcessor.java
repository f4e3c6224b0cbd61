package net.dravevan.core.service.discovery.processor;

import net.dravevan.core.cli.mode.results.CompoundCliModeChangeResult;
import net.dravevan.core.cli.mode.results.SingleCliModeChangeResult;

import software.pritanor.core_api.operation.discovery.data.ModeSwitchResult;

/**
 * Base class for discovery processor implementations. Contains shared
 * functionality available to all subclasses.
 */
public abstract class AbstractDiscoveryProcessor {

    /**
     * Update target {@link ModeSwitchResult} entity with successful enable mode change results recorded in the
     * {@link SingleCliModeChangeResult} argument.
     *
     * @param modeSwitchResult target {@link ModeSwitchResult} entity
     * @param enableModeChangeResult source {@link SingleCliModeChangeResult} entity
     */
    protected final void updateSuccessfulEnableModeChangeResult(final ModeSwitchResult modeSwitchResult,
                                                                final SingleCliModeChangeResult enableModeChangeResult) {
        modeSwitchResult.setEnableAuthMethod(enableModeChangeResult.getAuthMethod());
        modeSwitchResult.setEnablePassword(enableModeChangeResult.getModeChangePassword());
        modeSwitchResult.setSuccessfulEnableModeChangeCommand(enableModeChangeResult.getSuccessfulModeChangeCommand());
        modeSwitchResult.setTriedEnableModeChangeCommands(enableModeChangeResult.getTriedModeChangeCommands());
        // Success overwrites any enable error already stored on the target, so an earlier
        // failure's log does not outlive this result.
        modeSwitchResult.setEnableErrorLog(null);
    }

    /**
     * Update target {@link ModeSwitchResult} entity with successful configure mode change results recorded in the
     * {@link SingleCliModeChangeResult} argument.
     *
     * @param modeSwitchResult target {@link ModeSwitchResult} entity
     * @param configureModeChangeResult source {@link SingleCliModeChangeResult} entity
     */
    protected final void updateSuccessfulConfigureModeChangeResult(final ModeSwitchResult modeSwitchResult,
                                                                   final SingleCliModeChangeResult configureModeChangeResult) {
        modeSwitchResult.setConfigureAuthMethod(configureModeChangeResult.getAuthMethod());
        modeSwitchResult.setConfigurePassword(configureModeChangeResult.getModeChangePassword());
        modeSwitchResult.setSuccessfulConfigureModeChangeCommand(configureModeChangeResult.getSuccessfulModeChangeCommand());
        modeSwitchResult.setTriedConfigureModeChangeCommands(configureModeChangeResult.getTriedModeChangeCommands());
        // Success overwrites any configure error already stored on the target, so an earlier
        // failure's log does not outlive this result.
        modeSwitchResult.setConfigureErrorLog(null);
    }

    /**
     * Update target {@link ModeSwitchResult} entity with failed enable mode change results recorded in the
     * {@link CompoundCliModeChangeResult} argument.
     *
     * @param modeSwitchResult target {@link ModeSwitchResult} entity
     * @param compoundCliModeChangeResult source {@link CompoundCliModeChangeResult} entity
     */
    protected final void updateFailedEnableModeChangeResult(final ModeSwitchResult modeSwitchResult,
                                                            final CompoundCliModeChangeResult compoundCliModeChangeResult) {

        final SingleCliModeChangeResult enableModeChangeResult = compoundCliModeChangeResult.getEnableChangeResult();
        if (enableModeChangeResult != null) {
            // On failure the enable auth method and password are never written. Only commands and
            // the error are copied, so credentials from an earlier success stay in place.
            modeSwitchResult.setSuccessfulEnableModeChangeCommand(enableModeChangeResult.getSuccessfulModeChangeCommand());
            modeSwitchResult.setTriedEnableModeChangeCommands(enableModeChangeResult.getTriedModeChangeCommands());
            modeSwitchResult.setEnableErrorLog(enableModeChangeResult.getModeChangeError());

        } else {
            // With no enable result in the compound result, only the compound-level error is
            // recorded. The enable command fields keep whatever values the target already holds.
            modeSwitchResult.setEnableErrorLog(compoundCliModeChangeResult.getModeChangeError());
        }
    }

    /**
     * Update target {@link ModeSwitchResult} entity with failed configure mode change results recorded in the
     * {@link CompoundCliModeChangeResult} argument.
     *
     * @param modeSwitchResult target {@link ModeSwitchResult} entity
     * @param compoundCliModeChangeResult source {@link CompoundCliModeChangeResult} entity
     */
    protected final void updateFailedConfigureModeChangeResult(final ModeSwitchResult modeSwitchResult,
                                                               final CompoundCliModeChangeResult compoundCliModeChangeResult) {
        final SingleCliModeChangeResult configureChangeResult = compoundCliModeChangeResult.getConfigureChangeResult();
        if (configureChangeResult != null) {
            // On failure the configure auth method and password are never written. Only commands
            // and the error are copied.
            modeSwitchResult.setSuccessfulConfigureModeChangeCommand(configureChangeResult.getSuccessfulModeChangeCommand());
            modeSwitchResult.setTriedConfigureModeChangeCommands(configureChangeResult.getTriedModeChangeCommands());
            modeSwitchResult.setConfigureErrorLog(configureChangeResult.getModeChangeError());

        } else {
            // With no configure result in the compound result, only the compound-level error is
            // recorded. The configure command fields keep whatever values the target already
            // holds.
            modeSwitchResult.setConfigureErrorLog(compoundCliModeChangeResult.getModeChangeError());
        }
    }
}
