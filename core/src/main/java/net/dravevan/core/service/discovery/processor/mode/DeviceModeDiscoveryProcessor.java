/*
 * Finds out how a CLI device enters its enable and configure modes and records the outcome in the
 * job's ModeSwitchResult. For each mode it first decides from the driver specification and earlier
 * stored results whether discovery is needed. If it is, it builds one prompt learner and one
 * mode-change controller and tries enable mode first, then configure mode. Each attempt runs
 * between the driver's pre and post hooks. The first failure stores an error log and ends the run.
 * The same ModeSwitchResult is shared by the requirement checks, which may record a successful
 * command, by the error handlers and by the success updates inherited from
 * AbstractDiscoveryProcessor.
 */
package net.dravevan.core.service.discovery.processor.mode;

import java.io.IOException;
import java.util.Set;

import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.mode.CliMode;
import net.dravevan.core.cli.mode.CliModeChangeController;
import net.dravevan.core.cli.mode.CliModeChangeCredentials;
import net.dravevan.core.cli.mode.results.CompoundCliModeChangeResult;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.definitions.DriverHookException;
import net.dravevan.core.drivers.definitions.ModeChangeHookData;
import net.dravevan.core.service.DiscoveryExceptionTranslator;
import net.dravevan.core.service.connection.ProxyType;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;
import net.dravevan.core.service.discovery.DiscoveryData;
import net.dravevan.core.service.discovery.processor.AbstractDiscoveryProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;
import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;
import software.pritanor.core_api.operation.discovery.data.ModeSwitchResult;

/**
 * Device Mode Discovery Processor implementation. Handles mode discovery for
 * a CLI device and stores the results in the discovery job result.
 */
public final class DeviceModeDiscoveryProcessor extends AbstractDiscoveryProcessor {

    private static final Logger log = LoggerFactory.getLogger(DeviceModeDiscoveryProcessor.class);

    /**
     * The ModeSwitchResult is fetched once at the start, and every check and write below uses that
     * object. Each early return after a failure skips the later stage and the final clearing of
     * logs for unsupported modes.
     */
    public void discoverDeviceModes(CliDiscoveryDriver deviceDriver, DeviceCommandLine cli,
                                    Credential sessionCredentials, DiscoveryData discoveryData,
                                    DiscoveryJobResult discoveryJobResult) {

        String deviceAddress = discoveryData.getAddress();
        ModeSwitchResult modeSwitchResult = discoveryJobResult.getOrCreateModeSwitchResult();
        // Both checks run before any device I/O. Each may record a previously tried command as
        // successful, so they can change the result even when no discovery follows.
        boolean requiresEnableModeDiscovery = isRequiredEnableModeDiscovery(deviceDriver.deviceSpecification(), modeSwitchResult);
        boolean requiresConfigureModeDiscovery = isRequiredConfigureModeDiscovery(deviceDriver.deviceSpecification(), modeSwitchResult);

        if (requiresEnableModeDiscovery || requiresConfigureModeDiscovery) {
            log.debug("CLI mode discovery now starting on '{}'", deviceAddress);
        } else {
            log.debug("CLI mode discovery on '{}' not required - all modes discovered, or further modes not supported by driver", deviceAddress);
            // On this no-work path, error logs for modes the driver does not support are cleared,
            // the same as at the normal end of a run.
            if(!deviceDriver.deviceSpecification().isSupportsEnableMode()){
                discoveryJobResult.getModeSwitchResult().setEnableErrorLog(null);
            }

            if(!deviceDriver.deviceSpecification().isSupportsConfigureMode()){
                discoveryJobResult.getModeSwitchResult().setConfigureErrorLog(null);
            }

            return;
        }

        LearningPromptRegexBuilder lprb;
        try {
            lprb = LearningPromptRegexBuilder.builder()
                    .driverSpec(deviceDriver.deviceSpecification())
                    .deviceCli(cli)
                    .build();
        } catch (IOException e) {
            // The builder error is filed under the mode that would have been tried first. If both
            // modes need discovery, it goes to the enable log.
            setDiscoveryResultOnModeSwitchError(e, modeSwitchResult, requiresEnableModeDiscovery ? CliMode.ENABLE_MODE : CliMode.CONFIGURE_MODE, cli.getProxyType());
            return;
        }

        // Credentials pair the session username and password with the candidate enable and
        // configure passwords from the discovery data. The controller is then shared by both mode
        // switches.
        CliModeChangeController modeChangeHandler = CliModeChangeController.builder()
                .deviceCli(cli)
                .deviceAddress(deviceAddress)
                .deviceSpec(deviceDriver.deviceSpecification())
                .devicePrompts(lprb)
                .verboseLoggingOnFailedModeChange(false)
                .credentials(CliModeChangeCredentials.getForUndiscoveredDevice(
                        sessionCredentials.getUsername(),
                        sessionCredentials.getPassword(),
                        discoveryData.getEnablePasswords(),
                        discoveryData.getConfigurePasswords()
                ))
                .build();

        if (requiresEnableModeDiscovery) {
            CompoundCliModeChangeResult compoundEnableModeChangeResult;

            try {

                //pre-enable change hook
                deviceDriver.deviceSpecification().preEnableSwitchHook(
                        ModeChangeHookData.builder()
                                .deviceCli(cli)
                                .promptRegexBuilder(lprb)
                                .modeChangePassword(null)
                                .deviceAddress(deviceAddress)
                                .deviceType(discoveryJobResult.getDeviceInfoResult().getDeviceType())
                                .build()
                );

                compoundEnableModeChangeResult = modeChangeHandler.switchToMode(CliMode.ENABLE_MODE);

                // If the switch fails, the failed-result details are recorded and the run stops
                // here, so configure discovery is never tried after an enable failure.
                if (!compoundEnableModeChangeResult.isSuccessful()) {
                    //mode change error occured, finish and set error logs
                    updateFailedEnableModeChangeResult(modeSwitchResult, compoundEnableModeChangeResult);
                    return;
                }

                //post-enable change hook
                deviceDriver.deviceSpecification().postEnableSwitchHook(
                        ModeChangeHookData.builder()
                                .deviceCli(cli)
                                .promptRegexBuilder(lprb)
                                .modeChangePassword(compoundEnableModeChangeResult.getModeChangePassword(CliMode.ENABLE_MODE))
                                .deviceAddress(deviceAddress)
                                .deviceType(discoveryJobResult.getDeviceInfoResult().getDeviceType())
                                .build()
                );

            } catch (IOException e) {
                // Covers IOExceptions from the hooks and from the switch itself. The error is
                // translated using the proxy type and stored under the enable log.
                setDiscoveryResultOnModeSwitchError(e, modeSwitchResult, CliMode.ENABLE_MODE, cli.getProxyType());
                return;
            } catch (DriverHookException e) {
                // A failing driver hook is recorded as a generic hook error instead of being
                // translated.
                modeSwitchResult.setEnableErrorLog(CliModeChangeError.MODE_SWITCH_HOOK_ERROR);
                return;
            }

            // A successful compound result with no enable change result means no switch actually
            // happened. This is treated as an internal error and thrown to the caller, not stored
            // in the result.
            if (compoundEnableModeChangeResult.getEnableChangeResult() == null) {
                log.error("Internal error during CLI mode discovery on '" + deviceAddress + "'");
                throw new IllegalStateException("Internal logic error - this part of code " +
                        "should never be invoked on a device already in the requested mode");
            }

            //update discovery result with ENABLE mode results
            updateSuccessfulEnableModeChangeResult(
                    modeSwitchResult, compoundEnableModeChangeResult.getEnableChangeResult());
        }

        if (requiresConfigureModeDiscovery) {
            CompoundCliModeChangeResult compoundConfigureModeChangeResult;

            try {
                // This stage has the same structure as the enable stage: pre-hook with a null
                // password, switch, then post-hook with the password that worked.
                deviceDriver.deviceSpecification().preConfigureSwitchHook(
                        ModeChangeHookData.builder()
                                .deviceCli(cli)
                                .promptRegexBuilder(lprb)
                                .modeChangePassword(null)
                                .deviceAddress(deviceAddress)
                                .deviceType(discoveryJobResult.getDeviceInfoResult().getDeviceType())
                                .build()
                );

                compoundConfigureModeChangeResult = modeChangeHandler.switchToMode(CliMode.CONFIGURE_MODE);

                //mode change error occured, finish and set error logs
                if (!compoundConfigureModeChangeResult.isSuccessful()) {
                    updateFailedConfigureModeChangeResult(modeSwitchResult, compoundConfigureModeChangeResult);
                    // Besides the failed-result update, the compound result's own mode-change
                    // error is stored as the configure error log.
                    discoveryJobResult.getOrCreateModeSwitchResult().setConfigureErrorLog(compoundConfigureModeChangeResult.getModeChangeError());
                    return;
                }

                //post-configure change hook
                deviceDriver.deviceSpecification().postConfigureSwitchHook(
                        ModeChangeHookData.builder()
                                .deviceCli(cli)
                                .promptRegexBuilder(lprb)
                                .modeChangePassword(compoundConfigureModeChangeResult.getModeChangePassword(CliMode.CONFIGURE_MODE))
                                .deviceAddress(deviceAddress)
                                .deviceType(discoveryJobResult.getDeviceInfoResult().getDeviceType())
                                .build()
                );

            } catch (IOException e) {
                // The error is translated using the proxy type and stored under the configure log.
                // The enable results written earlier stay in place.
                setDiscoveryResultOnModeSwitchError(e, modeSwitchResult, CliMode.CONFIGURE_MODE, cli.getProxyType());
                return;
            } catch (DriverHookException e) {
                modeSwitchResult.setConfigureErrorLog(CliModeChangeError.MODE_SWITCH_HOOK_ERROR);
                return;
            }

            // Same guard as for enable: a success without a configure change result is thrown as
            // an internal error.
            if (compoundConfigureModeChangeResult.getConfigureChangeResult() == null) {
                log.error("Internal error during CLI mode discovery on '" + deviceAddress + "'");
                throw new IllegalStateException("Internal logic error - this part of code " +
                        "should never be invoked on a device already in the requested mode");
            }

            //update discovery result with CONFIGURE mode results
            updateSuccessfulConfigureModeChangeResult(
                    modeSwitchResult, compoundConfigureModeChangeResult.getConfigureChangeResult());
        }

        log.debug("CLI mode discovery on '{}' finished", deviceAddress);

        //if a device doesnt support a mode, we set an empty mode change error
        if(!deviceDriver.deviceSpecification().isSupportsEnableMode()){
            discoveryJobResult.getModeSwitchResult().setEnableErrorLog(null);
        }

        if(!deviceDriver.deviceSpecification().isSupportsConfigureMode()){
            discoveryJobResult.getModeSwitchResult().setConfigureErrorLog(null);
        }
    }

    /**
     * Decides the enable stage, and the first matching rule wins. The stage is needed when the
     * driver supports enable mode and the mode was never tested. If a successful command is
     * stored, the stage is needed only when the driver no longer lists that command. It is also
     * needed when only an error log exists. Otherwise it is needed only when no tried command is
     * known to the driver.
     */
    private boolean isRequiredEnableModeDiscovery(DeviceFamilySpecification deviceSpec,
                                                         ModeSwitchResult modeSwitchResult){
        //no point in discovering modes when the device isnt expected to support them
        if (!deviceSpec.isSupportsEnableMode())
            return false;

        //command has not been tried for discovery at all
        if (modeSwitchResult.getTriedEnableModeChangeCommands() == null && !modeSwitchResult.enableModeTested())
            return true;

        //successful command is known; rediscover only if the driver no longer offers it
        if (modeSwitchResult.getSuccessfulEnableModeChangeCommand() != null) {
            // Commands are compared by the toString form of the driver's enum-like command values
            // against the stored strings. For example, a stored "A" against driver commands {A, B}
            // gives noneMatch false, so no discovery is needed.
            return deviceSpec.getEnableCommands().stream()
                    .noneMatch(dec -> dec.toString().equals(modeSwitchResult.getSuccessfulEnableModeChangeCommand()));
        }

        //no command was tried sucessfully, but there is an error log. We know there were attempts to enter
        // enable mode, but obviously unsuccessful.
        if(modeSwitchResult.getTriedEnableModeChangeCommands() == null && modeSwitchResult.getEnableErrorLog() != null){
            return true;
        }

        //commands were tried, but successful command is unknown yet. Discovery is not required
        // if any tried command is known to the driver
        Set<DeviceEnableCommand> enableCommandsFromSpec = deviceSpec.getEnableCommands();

        for(String triedEnableModeChangeCommand : modeSwitchResult.getTriedEnableModeChangeCommands()){
            for(DeviceEnableCommand enableCommand : enableCommandsFromSpec){
                if(enableCommand.toString().equals(triedEnableModeChangeCommand)){
                    // The first tried command that the driver knows is promoted to successful.
                    // Next time the successful-command rule decides instead. For example, tried
                    // ["X", "A"] against driver {A} stores "A" and returns false.
                    modeSwitchResult.setSuccessfulEnableModeChangeCommand(triedEnableModeChangeCommand);
                    return false;
                }
            }
        }

        // Reached when no tried command matches any driver command, including when the tried list
        // is empty.
        return true;
    }

    /**
     * Mirrors the enable check, using the configure-mode commands, tested flag and error log
     * instead.
     */
    private boolean isRequiredConfigureModeDiscovery(DeviceFamilySpecification deviceSpec,
                                                            ModeSwitchResult modeSwitchResult){
        //no point in discovering modes when the device isnt expected to support them
        if (!deviceSpec.isSupportsConfigureMode())
            return false;

        //command has not been tried for discovery at all
        if (modeSwitchResult.getTriedConfigureModeChangeCommands() == null && !modeSwitchResult.configureModeTested())
            return true;

        //successful command is known; rediscover only if the driver no longer offers it
        if (modeSwitchResult.getSuccessfulConfigureModeChangeCommand() != null) {
            return deviceSpec.getConfigureCommands().stream()
                    .noneMatch(dec -> dec.toString().equals(modeSwitchResult.getSuccessfulConfigureModeChangeCommand()));
        }

        //no command was tried sucessfully, but there is an error log. We know there were attempts to enter
        // configure mode, but obviously unsuccessful.
        if(modeSwitchResult.getTriedConfigureModeChangeCommands() == null && modeSwitchResult.getConfigureErrorLog() != null){
            return true;
        }

        Set<DeviceConfigureCommand> configureCommandsFromSpec = deviceSpec.getConfigureCommands();

        for(String triedConfigureModeChangeCommand : modeSwitchResult.getTriedConfigureModeChangeCommands()){
            for(DeviceConfigureCommand configureCommand : configureCommandsFromSpec){
                if(configureCommand.toString().equals(triedConfigureModeChangeCommand)){
                    modeSwitchResult.setSuccessfulConfigureModeChangeCommand(triedConfigureModeChangeCommand);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The error is translated with the proxy type and stored under the enable log for ENABLE_MODE,
     * or the configure log for anything else. Unlike ResultManipulator.onModeSwitchError, it
     * leaves the device-info error untouched.
     */
    private void setDiscoveryResultOnModeSwitchError(IOException e, ModeSwitchResult modeSwitchResult, CliMode desiredMode, ProxyType proxyType) {

        CliModeChangeError modeChangeError = DiscoveryExceptionTranslator.cliModeChangeError(e, proxyType);

        if (desiredMode == CliMode.ENABLE_MODE){
            modeSwitchResult.setEnableErrorLog(modeChangeError);
        }else{
            modeSwitchResult.setConfigureErrorLog(modeChangeError);
        }
    }
}
