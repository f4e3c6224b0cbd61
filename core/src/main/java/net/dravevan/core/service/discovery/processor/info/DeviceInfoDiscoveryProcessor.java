/*
 * Picks the CLI discovery driver that matches a device that is already logged in, and records the
 * outcome in the discovery job result. First every driver scores the captured login output. Those
 * with positive potential go into a ResultStorage, which all later steps read, re-score and prune.
 * A driver that is already successful after scoring, with no candidate able to exceed it, wins at
 * once. Otherwise login menus are resolved, and each remaining driver may switch the shared
 * session to enable or configure mode before its interactive analysis; switch outcomes update
 * every candidate's assumed mode and discard drivers that no longer fit.
 */
package net.dravevan.core.service.discovery.processor.info;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.dravevan.core.cli.exceptions.PermissionDeniedException;
import net.dravevan.core.cli.exceptions.UnsupportedCommandException;
import net.dravevan.core.cli.interaction.CliOutputCollector;
import net.dravevan.core.cli.interaction.CliOutputCollectorImpl;
import net.dravevan.core.cli.interaction.interfaces.CliOutputTermination;
import net.dravevan.core.cli.interaction.interfaces.CliPagination;
import net.dravevan.core.cli.interaction.util.matchers.CommandEchoMatcherFactory;
import net.dravevan.core.cli.login.states.States;
import net.dravevan.core.cli.mode.CliMode;
import net.dravevan.core.cli.mode.CliModeChangeController;
import net.dravevan.core.cli.mode.CliModeChangeCredentials;
import net.dravevan.core.cli.mode.resolvers.SingleModeChangeResultHelper;
import net.dravevan.core.cli.mode.results.CompoundCliModeChangeResult;
import net.dravevan.core.cli.mode.results.ModeChangeException;
import net.dravevan.core.cli.mode.results.SingleCliModeChangeResult;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.cli.prompt.SimplePromptRegexBuilder;
import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.drivers.cli.DriverAnalysisResult;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.definitions.DriverHookException;
import net.dravevan.core.drivers.definitions.ModeChangeHookData;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;
import net.dravevan.core.service.discovery.DiscoveryData;
import net.dravevan.core.service.discovery.processor.AbstractDiscoveryProcessor;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;
import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;
import software.pritanor.core_api.operation.discovery.data.DeviceCliMode;
import software.pritanor.core_api.operation.discovery.data.DeviceInfoDiscoveryError;
import software.pritanor.core_api.operation.discovery.data.DeviceInfoResult;
import software.pritanor.core_api.operation.discovery.data.ModeSwitchResult;
import software.pritanor.core_api.shared.ConnectorType;

/**
 * Holds the full driver set given at construction and runs one discovery per call on the given CLI
 * session; the only field is that final set, so each call builds its own ResultStorage and prompt
 * builders.
 */
public final class DeviceInfoDiscoveryProcessor extends AbstractDiscoveryProcessor {

    private static final Logger log = LoggerFactory.getLogger(DeviceInfoDiscoveryProcessor.class);
    /**
     * Every driver considered in phase 1; the iteration order comes from the Set implementation
     * handed to the constructor.
     */
    private final Set<CliDiscoveryDriver> allDrivers;

    /**
     * <p>
     * This is the main method for fetching device info from the device. It iterates through all drivers and runs the
     * main discovery methods.
     * </p>
     *
     * <p>
     * The general flow is roughly split into these sections:
     *
     * 1. (P1) basic analysis of login data - filters out all drivers which definitely aren't going to work
     * 2. login menu resolution
     * 3. (P2) switch device to required level - find out if the driver requires config/enable and attempt to switch
     *         the device before running the interactive analysis of the driver
     * 4. interactive analysis - run the remaining drivers for interactive discovery
     *
     * </p>
     *
     * Returns the driver which discovered the device, or null if discovery failed.
     */
    public CliDiscoveryDriver discoverDeviceInfo(
            final DeviceCommandLine cli,
            CliProperties cliProperties,
            Credential sessionCredentials,
            ConnectorType currentConnector,
            String cliSessionServerIdentification,
            DiscoveryData discoveryData,
            DiscoveryJobResult discoveryJobResult
                                                ) throws InterruptedException {

        // Used only for logging and for the failure records written through ResultManipulator.
        final String deviceAddress = discoveryData.getAddress();

        // Will store each driver with the result that was returned together
        // They will be filtered according to the number here to select the most likely option which will be used
        // at the end for further discovery
        final ResultStorage resultStorage = new ResultStorage();

        // P1 phase
        // Before interacting with the device we will create a list of all drivers which might be suitable and the
        // analysis potential they have
        // Only those drivers that return an analysis potential higher than 0 will be considered for further
        // interactive tests in the P2 phase

        log.debug("'{}' discovery phase 1 starting on '{}'", currentConnector, deviceAddress);

        // Each driver gets only the login data already captured and a prompt regex builder, not
        // the session itself, so scoring here depends solely on what the login produced.
        for (CliDiscoveryDriver driver : this.allDrivers) {

            // Simple class name used in every log line for this driver.
            String driverName = driver.getClass().getSimpleName();

            // if the device has menu and the driver is not able to handle it, skip this one
            if (cli.getLoginResult().getLoginSequence().contains(States.MENU_DETECTED) &&
                driver.deviceSpecification().getMenuHandler() == null) {

                // A menu seen during login rules out any driver whose spec has no menu handler,
                // since the menu step further down relies on the driver's specification to get
                // past the menu.
                log.debug(
                        "Driver '{}' ignored for '{}' because it can't process the login menu on the device",
                        driverName,
                        deviceAddress
                         );
                continue;
            }

            // A simple prompt regex builder from the driver's spec is enough here because only
            // captured text is matched; the learning builders that take the live CLI are built
            // after the menu step.
            final SimplePromptRegexBuilder prb = SimplePromptRegexBuilder.builder()
                    .driverSpec(driver.deviceSpecification())
                    .build();

            log.trace("Calling driver '{}' for initial data analysis on '{}'", driverName, deviceAddress);

            // The returned result object is kept and mutated later (SSH bonus, replacement by the
            // interactive result), so it belongs to this candidate from here on.
            DriverAnalysisResult analysisResult = driver.initialDataAnalysis(cli.getLoginData(), prb);

            // Zero or negative potential drops the driver for this run; for example a driver
            // returning 0 is only logged at trace level and never reaches menu resolution or phase
            // 2.
            if (analysisResult.getPotential() > 0) {

                // Pairs the driver with the CLI mode it assumes the login ended in, derived from
                // the login result for that driver, and with its phase 1 analysis result.
                DriverResultData thisResult = new DriverResultData(
                        driver,
                        CliModeResolver.getAssumedLoginCliMode(cli.getLoginResult(), driver),
                        analysisResult
                );

                // Submitted candidates are what every later step iterates, re-scores and discards
                // from.
                resultStorage.submit(thisResult);

                // Debug line reporting the new candidate's potential and its assumed login mode.
                log.debug("Driver '{}' now a candidate for phase 2 of discovery for '{}' with potential '{}', assumes device is in '{}' mode", driverName, deviceAddress, thisResult.getAnalysisResult()
                        .getPotential(), thisResult.getAssumedLoginMode());
            } else {

                // Rejected drivers are only traced, so they leave no mark on the job result.
                log.trace("Driver '{}' returned '{}' potential for '{}'",
                        driverName,
                        analysisResult.getPotential(),
                        deviceAddress
                );
            }
        }

        // are there any drivers that are confident that they can take this device?
        if (resultStorage.getResultList().isEmpty()) {
            // With no candidate left the device is recorded as unsupported; the phase number, 1
            // here and 2 after the interactive loop, is passed with the failure, and null tells
            // the caller nothing matched.
            ResultManipulator.onUnsupportedDeviceFailure(discoveryJobResult, deviceAddress, 1);
            return null;
        }

        // P1 done

        // SSH server identification based check
        // If the SSH server identification was captured, pass it to drivers to check and adjust their results if needed
        if (cliSessionServerIdentification != null) {

            // Only runs when the connector captured a server identification string; candidates are
            // checked one by one and none is removed here.
            log.trace(
                    "Passing server identification from '{}' to drivers for inspection, id: '{}'",
                    deviceAddress,
                    cliSessionServerIdentification
                     );
            // pass the server identification string to each driver for check
            resultStorage.getResultList()
                    .stream()
                    .filter(d -> d.getDriver()
                            .serverIdentityCheck(cliSessionServerIdentification))
                    .forEach(d -> {

                        // Logged for each driver whose serverIdentityCheck accepted the
                        // identification string.
                        log.debug(
                                "Driver '{}' recognizes SSH server identification on '{}'",
                                d.getDriver()
                                        .getClass()
                                        .getSimpleName(),
                                deviceAddress
                                 );
                        // A recognized identification adds 20 to that candidate's potential, e.g.
                        // 40 becomes 60, which can change which result the storage treats as
                        // successful just below.
                        d.getAnalysisResult()
                                .increasePotentialBy(20);
                    });
        }

        // Phase 1 shortcut: if the storage already holds a successful result, count the candidates
        // whose phase 2 potential could go above its current potential.
        DriverResultData successfulResultAfterP1 = resultStorage.getSuccessfulResult();
        if (successfulResultAfterP1 != null) {
            final long higherP2Potential =
                    resultStorage.findResultsWithP2PotentialHigherThan(successfulResultAfterP1.getAnalysisResult()
                            .getPotential());
            // Only when that count is 0 can no other driver beat it, so phase 2, menu handling and
            // mode switches are skipped entirely.
            if (higherP2Potential == 0) {
                log.debug("Device '{}' discovered by '{}' driver in phase 1", deviceAddress, successfulResultAfterP1
                        .getDriver()
                        .getClass()
                        .getSimpleName());
                // Reports success using the assumed login mode and the phase 1 analysis, since no
                // interactive analysis ran.
                ResultManipulator.onDiscoverySuccess(
                        discoveryJobResult,
                        successfulResultAfterP1.getAssumedLoginMode(),
                        successfulResultAfterP1.getAnalysisResult()
                                                    );
                // The winning driver is returned so the caller can keep using it for this device.
                return successfulResultAfterP1.getDriver();
            }
        }

        // resolve initial login menu if necessary
        // first loop through all remaining drivers
        for (DriverResultData driverResult : resultStorage.getResultList()) {

            // is there a chance that the driver thinks that the device might be in menu mode?
            if (driverResult.getAssumedCurrentMode() != null && driverResult.getAssumedCurrentMode() == DeviceCliMode.MENU) {

                // Menu handling is attempted for each candidate that currently assumes MENU mode.
                log.debug("'{}' trying to resolve menu on '{}'", driverResult.getDriver(), deviceAddress);

                String postMenuData;

                try {
                    // The spec talks to the device to leave the menu and returns the output seen
                    // afterwards.
                    postMenuData = driverResult.getDriver()
                            .deviceSpecification()
                            .resolveLoginMenu(cli, cli.getLoginData());
                } catch (IOException e) {
                    // An I/O failure while leaving the menu is recorded with the session's proxy
                    // type and ends discovery.
                    ResultManipulator.onInteractiveAnalysisError(
                            e,
                            discoveryJobResult,
                            deviceAddress,
                            cli.getProxyType()
                                                                );
                    return null;
                }

                // The whole storage is passed, so the assumed current modes of the candidates are
                // refreshed from the same post-menu output and later iterations may no longer see
                // MENU.
                CliModeResolver.updateAssumedCurrentCliMode(resultStorage, postMenuData);
            }
        }

        // One learning prompt regex builder per usable spec, keyed by the spec object; the phase 2
        // loop looks its builder up by the driver's spec.
        Map<DeviceFamilySpecification, LearningPromptRegexBuilder> specToLprb;
        try {
            specToLprb = getLearningPromptRegexBuilders(cli, resultStorage.getUsableDriversSpecs());
        } catch (IOException e) {
            // Building these can throw IOException, which ends discovery in the same way as a menu
            // error.
            ResultManipulator.onInteractiveAnalysisError(e, discoveryJobResult, deviceAddress, cli.getProxyType());
            return null;
        }

        // Phase 2 starts here with the candidates that survived phase 1 and menu handling.
        log.debug("'{}' discovery phase 2 starting on '{}'", currentConnector, deviceAddress);
        log.debug("'{}' drivers interested in '{}' for discovery phase 2", resultStorage.getResultList().size(), deviceAddress);

        // Stays null until some driver's interactive analysis reports the device as discovered;
        // the last such driver before the loop ends or breaks is the result.
        DriverResultData currentSuccessfulP2Result = null;

        // Paginations and output terminations are unioned over all candidates once, before the
        // loop, so every collector recognises any candidate's paging prompts and output ends, not
        // only those of the driver analysing.
        Set<CliPagination> allDriverPaginations =
                resultStorage.getResultList().stream().flatMap(r -> r.getDriver().deviceSpecification().getPagination().stream()).collect(Collectors.toSet());

        Set<CliOutputTermination> allDriverOutputTerminations =
                resultStorage.getResultList().stream().flatMap(r -> r.getDriver().deviceSpecification().getOutputTermination().stream()).collect(Collectors.toSet());

        // Created or fetched once and shared by all iterations; errors written to deviceInfoResult
        // inside the loop are plain setter calls, so a later error overwrites an earlier one.
        ModeSwitchResult modeSwitchResult = discoveryJobResult.getOrCreateModeSwitchResult();
        DeviceInfoResult deviceInfoResult = discoveryJobResult.getOrCreateDeviceInfoResult();
        // Starts true and can only move to false: once no usable driver needs prompt validation
        // during data collection, the storage is not asked again.
        boolean requiredPromptValidationInDataCollection = true;

        // Candidates are visited in storage order, and earlier iterations can make later ones
        // unusable through prompt checks after a mode switch or through potential pruning.
        for (DriverResultData driverResult : resultStorage.getResultList()) {

            // skip drivers which are no longer usable
            if (driverResult.isDriverNoLongerUsable()) {
                continue;
            }

            // Trace entry for each candidate that is still usable when its turn comes.
            log.trace(
                    "Processing driver '{}' for discovery phase 2 on '{}'",
                    driverResult.getDriver().getClass().getSimpleName(),
                    discoveryData.getAddress()
                     );

            DeviceFamilySpecification deviceSpec = driverResult.getDriver().deviceSpecification();
            // Learning builder for this driver's spec, shared with the mode switch and the output
            // collector below.
            LearningPromptRegexBuilder lprb = specToLprb.get(deviceSpec);

            // switch to enable/configure if necessary (depends on the driver)
            // if the current mode is already the one that the driver wants, no need to switch
            CliMode switchDeviceToMode = null;
            // Configure is checked first: a driver requiring configure mode and assumed in ENABLE
            // gets CONFIGURE_MODE, while a driver requiring only enable mode and already assumed
            // in ENABLE gets no switch and goes straight to analysis.
            if (driverResult.getDriver().requiresConfigureMode() && driverResult.getAssumedCurrentMode() != DeviceCliMode.CONFIGURE) {
                switchDeviceToMode = CliMode.CONFIGURE_MODE;
            } else if (driverResult.getDriver().requiresEnableMode() && driverResult.getAssumedCurrentMode() != DeviceCliMode.ENABLE) {
                // Reached only when the configure condition did not apply.
                switchDeviceToMode = CliMode.ENABLE_MODE;
            }

            if (switchDeviceToMode != null) {

                // Hooks run around the switch and come from this driver's spec.
                DeviceFamilySpecification.ModeSwitchHook preSwitchHook;
                DeviceFamilySpecification.ModeSwitchHook postSwitchHook;

                // Enable hooks are used for ENABLE_MODE and configure hooks for any other target.
                if (switchDeviceToMode == CliMode.ENABLE_MODE) {
                    preSwitchHook = deviceSpec.getPreEnableSwitchHook();
                    postSwitchHook = deviceSpec.getPostEnableSwitchHook();
                } else {
                    preSwitchHook = deviceSpec.getPreConfigureSwitchHook();
                    postSwitchHook = deviceSpec.getPostConfigureSwitchHook();
                }

                // The switch is attributed to this driver but changes the shared session for every
                // later candidate.
                log.debug("Discovery on '{}' switching device to '{}' mode, driver responsible for switch '{}'", deviceAddress, switchDeviceToMode, driverResult
                        .getDriver()
                        .getClass()
                        .getSimpleName());

                // Stays unassigned if the switch throws, which the catch below handles with
                // continue or return.
                CompoundCliModeChangeResult compoundModeChangeResult;

                try {
                    // Three outcomes follow: a ModeChangeException, a null result meaning the
                    // failure is already recorded on the job result, or a result whose
                    // isSuccessful flag is checked next.
                    compoundModeChangeResult = switchDeviceMode(
                            driverResult.getDriver(),
                            cli,
                            lprb,
                            discoveryData,
                            sessionCredentials,
                            switchDeviceToMode,
                            discoveryJobResult,
                            preSwitchHook,
                            postSwitchHook
                                                               );

                } catch (ModeChangeException e) {

                    // A thrown mode change failure is handed to a dedicated handler instead of
                    // being recorded inline.
                    log.debug("Driver '{}' tried to switch mode on the device '{}' from '{}' to '{}' but was not successful", driverResult
                                      .getDriver(),
                              deviceAddress,
                              driverResult.getAssumedCurrentMode(),
                              switchDeviceToMode
                             );

                    // The handler gets the exception, the whole storage and the learning builders,
                    // and decides whether discovery may go on at all.
                    boolean continueDiscovery = new ModeSwitchFailureHandler(e,
                                                                             cli,
                                                                             specToLprb,
                                                                             resultStorage,
                                                                             discoveryJobResult,
                                                                             switchDeviceToMode).handle();

                    if (continueDiscovery) {

                        // update mode switch result

                        final String lastTriedPassword = e.getLastTriedPassword();
                        // The last tried command and the full set of tried commands come from the
                        // exception and feed the recorded change result.
                        final String lastTriedModeChangeCommand = e.getLastTriedModeChangeCommand();
                        final Set<String> triedModeChangeCommands = e.getTriedModeChangeCommands();

                        // Passwords and commands tried are folded into a change result for the
                        // target mode, built against the session password and the discovery
                        // password list for that mode.
                        if (switchDeviceToMode == CliMode.ENABLE_MODE) {
                            SingleCliModeChangeResult enableModeSwitchResult =
                                    SingleModeChangeResultHelper.getSingleCliModeChangeResult(lastTriedPassword,
                                                                                              "",
                                                                                              sessionCredentials.getPassword(),
                                                                                              discoveryData.getEnablePasswords(),
                                                                                              lastTriedModeChangeCommand,
                                                                                              triedModeChangeCommands);
                            // Recorded with discardDrivers false, so no post-switch prompt check
                            // runs and no candidate is dropped.
                            enableModeSwitchResultUpdate(modeSwitchResult, resultStorage, enableModeSwitchResult, false);
                        } else {
                            SingleCliModeChangeResult configureModeSwitchResult =
                                    SingleModeChangeResultHelper.getSingleCliModeChangeResult(lastTriedPassword,
                                                                                              "",
                                                                                              sessionCredentials.getPassword(),
                                                                                              discoveryData.getConfigurePasswords(),
                                                                                              lastTriedModeChangeCommand,
                                                                                              triedModeChangeCommands);
                            // Configure counterpart of the enable update above, also without
                            // discarding drivers.
                            configureModeSwitchResultUpdate(modeSwitchResult, resultStorage, configureModeSwitchResult, false);
                        }

                    } else {
                        // The failure handler refused to continue, so discovery ends with no
                        // driver.
                        return null;
                    }

                    // This driver gets no interactive analysis after a thrown switch failure; the
                    // loop moves to the next candidate.
                    continue;
                }

                if (compoundModeChangeResult == null) {
                    // error already handled
                    log.debug("Failing discovery on '{}' due to previous mode change error", deviceAddress);
                    // switchDeviceMode returns null only after recording an I/O or hook error, and
                    // discovery stops there.
                    return null;
                }

                // the mode change was either not successful - fill out the ModeSwitchResult if this is the first time
                // it failed, skip otherwise
                if (!compoundModeChangeResult.isSuccessful()) {

                    // we only update the result with the mode change error if this is the first encountered mode change
                    // error, if the mode switch was already tested we don't want to update it with failure
                    if (switchDeviceToMode == CliMode.ENABLE_MODE) {

                        // Only the first recorded failure for enable mode is kept; once enable
                        // mode is marked tested, later failures leave it alone.
                        if (!modeSwitchResult.enableModeTested()) {
                            updateFailedEnableModeChangeResult(modeSwitchResult, compoundModeChangeResult);
                        }

                    } else {

                        // Same first-failure rule for configure mode.
                        if (!modeSwitchResult.configureModeTested()) {
                            updateFailedConfigureModeChangeResult(modeSwitchResult, compoundModeChangeResult);
                        }
                    }

                    // The device info error is set on every unsuccessful switch, whether or not
                    // the mode switch result was updated above.
                    deviceInfoResult.setError(DeviceInfoDiscoveryError.ENABLE_OR_CONFIGURE_MODE_SWITCH_FAILED);
                    log.debug("Driver '{}' failed to switch device '{}' to '{}' mode during discovery", driverResult
                                      .getDriver()
                                      .getClass()
                                      .getSimpleName(),
                              deviceAddress,
                              switchDeviceToMode
                             );
                    // A driver whose required mode could not be reached is skipped without
                    // interactive analysis.
                    continue;
                }

                // update the mode switch result and the assumed current mode of the drivers
                if (compoundModeChangeResult.getEnableChangeResult() != null) {
                    // A compound result can carry both an enable and a configure change, and each
                    // present one is recorded.
                    SingleCliModeChangeResult enableChangeResult = compoundModeChangeResult.getEnableChangeResult();
                    // With discardDrivers true, the post-switch prompt must be non-blank and every
                    // candidate is kept only if its post-enable or post-configure check accepts
                    // it.
                    enableModeSwitchResultUpdate(modeSwitchResult, resultStorage, enableChangeResult, true);
                }

                if (compoundModeChangeResult.getConfigureChangeResult() != null) {
                    // Configure change recorded the same way, with its own prompt check.
                    SingleCliModeChangeResult configureChangeResult = compoundModeChangeResult.getConfigureChangeResult();
                    configureModeSwitchResultUpdate(modeSwitchResult, resultStorage, configureChangeResult, true);
                }

                if (compoundModeChangeResult.getConfigureChangeResult() != null) {
                    // Assumed modes are refreshed from the configure prompt when present, else
                    // from the enable prompt, so candidates see the mode the session ended in.
                    CliModeResolver.updateAssumedCurrentCliMode(
                            resultStorage,
                            compoundModeChangeResult.getConfigureChangeResult().getPostModeChangePrompt()
                                                               );
                } else if (compoundModeChangeResult.getEnableChangeResult() != null) {
                    // Fallback when only the enable change happened.
                    CliModeResolver.updateAssumedCurrentCliMode(
                            resultStorage,
                            compoundModeChangeResult.getEnableChangeResult().getPostModeChangePrompt()
                                                               );
                }
            }

            // command echo matcher factories of all usable drivers which define one
            DriverAnalysisResult thisDriverAnalysisResult = null;
            // Rebuilt for every driver because the usable set shrinks as drivers are discarded;
            // specs without a factory contribute nothing.
            Set<CommandEchoMatcherFactory> driverCommandEchoFactories = resultStorage.getUsableDriversSpecs()
                    .stream()
                    .map(DeviceFamilySpecification::getCommandEchoMatcherFactory)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toSet());

            // do the check only if necessary. once it was found not to be necessary, it stays that way
            if (requiredPromptValidationInDataCollection) {
                // Asks the storage whether any usable driver still needs prompt validation during
                // data collection.
                requiredPromptValidationInDataCollection =
                        resultStorage.checkIfAnyDriverRequiresPromptValidationInDataCollection();
            }

            // Everything that talks to the device for this driver's analysis is inside this try.
            try {
                log.trace(
                        "Processing driver '{}' for interactive analysis in phase 2 on '{}'",
                        driverResult.getDriver().getClass().getSimpleName(),
                        discoveryData.getAddress()
                         );
                // global value based on the cli properties
                // when outputting stuff interactively we expect that there should be a prompt at the end and check that
                // we have it
                // devices might require a different multiplier
                final int promptValidationTimeInDataCollection =
                        cliProperties.getPromptValidationTimeInDataCollection() * deviceSpec.getPromptValidationInDataCollectionMultiplier();

                // The validation time is the global value scaled by the spec's multiplier, e.g. a
                // global 2 with multiplier 3 gives 6 in the same unit; the collector is rebuilt
                // per driver so it uses the current validation flag, this spec's learning builder,
                // echo formatting hook and pagination.
                final CliOutputCollector outputCollector = new CliOutputCollectorImpl(
                        cli,
                        cliProperties.getExpectTimeout(),
                        cliProperties.getMaxBackupTimeout(),
                        cliProperties.getPaginationSecurityLimit(),
                        requiredPromptValidationInDataCollection,
                        promptValidationTimeInDataCollection,
                        lprb,
                        allDriverPaginations,
                        allDriverOutputTerminations,
                        driverCommandEchoFactories,
                        deviceSpec.getDriverSpecCommandEchoFormattingHook(),
                        deviceSpec.getPagination(),
                        true);

                // Analysis starts from the phase 1 result and the assumed current mode, which may
                // already reflect a switch made for an earlier driver.
                thisDriverAnalysisResult = driverResult.getDriver()
                        .interactiveAnalysis(cli, discoveryData, driverResult.getAnalysisResult(), outputCollector, driverResult.getAssumedCurrentMode());
            } catch (PermissionDeniedException e) {
                // Permission and unsupported-command failures are recorded and leave
                // thisDriverAnalysisResult null, so the loop continues with the next candidate.
                log.debug("Discovery error on '{}' - '{}'!", discoveryData.getAddress(), e.getMessage());
                deviceInfoResult.setError(DeviceInfoDiscoveryError.PERMISSION_DENIED_TO_REQUIRED_COMMAND);
            } catch (UnsupportedCommandException e) {
                log.debug("Discovery error on '{}' - '{}'!", discoveryData.getAddress(), e.getMessage());
                // A rejected command marks the device as unsupported but still lets later drivers
                // try.
                deviceInfoResult.setError(DeviceInfoDiscoveryError.UNSUPPORTED_DEVICE);
            } catch (IOException e) {
                // Any other I/O failure leaves the session state unknown, so it is recorded and
                // discovery ends.
                ResultManipulator.onInteractiveAnalysisError(
                        e,
                        discoveryJobResult,
                        deviceAddress,
                        cli.getProxyType()
                                                            );
                // Null here means no driver, not a partial result.
                return null;
            }

            // store the interactive analysis result (null if the analysis failed)
            driverResult.setAnalysisResult(thisDriverAnalysisResult);

            // A null result replaces the phase 1 result above, so this candidate is never dropped
            // by the pruning predicate; null and non-discovered results both skip pruning.
            if (thisDriverAnalysisResult == null || !thisDriverAnalysisResult.isDiscovered()) {
                continue;
            }

            // the analysis result was successful, now we have to determine if it should be the last run analysis
            // method. first check if there can be a driver with higher potential than our current driver
            // if YES - continue with other drivers
            // if NO - check whether or not we should exclude all other drivers. if yes exclude all others and
            // continue, with only our driver. if no just continue with other drivers but now only ones who can
            // be higher than current one

            // first attempt to discard all less relevant drivers
            resultStorage.discardResultsIf(r -> {

                // Candidates whose result was nulled by a failed analysis are left untouched.
                if (r.getAnalysisResult() != null) {

                    // check the maximum potential that this driver can achieve by adding the maximum interactive
                    // potential it has
                    int maxP2Potential = r.getAnalysisResult()
                            .getPotential() + r.getDriver()
                            .maxInteractivePotential();
                    // A candidate is dropped when its best reachable score is no higher than the
                    // winner's current potential; e.g. 30 + 40 = 70 against a winner at 70 is
                    // dropped, while 30 + 41 = 71 is kept.
                    return maxP2Potential <= driverResult.getAnalysisResult().getPotential();
                }

                return false;
            });

            // The newest successful driver replaces any earlier one.
            currentSuccessfulP2Result = driverResult;

            if (currentSuccessfulP2Result.getDriver()
                    .excludeOtherDriversOnMatch()) {
                // A driver that excludes others stops the loop at once; otherwise candidates that
                // survived pruning can still override it.
                break;
            }
        }

        if (currentSuccessfulP2Result == null) {
            // Phase 2 found no driver, so the device is recorded as unsupported with phase 2.
            ResultManipulator.onUnsupportedDeviceFailure(discoveryJobResult, deviceAddress, 2);
            return null;
        }

        // end of discovery, it was successful
        log.debug(
                "Device info for '{}' discovered by '{}' driver, device in '{}' mode after discovery",
                deviceAddress,
                currentSuccessfulP2Result.getDriver().getClass().getSimpleName(),
                currentSuccessfulP2Result.getAssumedCurrentMode()
                 );
        // Success reports the winner's assumed login mode and its final analysis result; the
        // assumed current mode after switches only appears in the log.
        ResultManipulator.onDiscoverySuccess(
                discoveryJobResult,
                currentSuccessfulP2Result.getAssumedLoginMode(),
                currentSuccessfulP2Result.getAnalysisResult());

        // Returns the driver whose result was just reported.
        return currentSuccessfulP2Result.getDriver();
    }

    /**
     * Records an enable change and, when asked, prunes candidates by the prompt seen after the
     * change.
     */
    private void enableModeSwitchResultUpdate(
            ModeSwitchResult modeSwitchResult,
            ResultStorage resultStorage,
            SingleCliModeChangeResult enableChangeResult,
            boolean discardDrivers
                                             ) {
        // Only the first successful enable change is stored; once the device is known to have
        // enable mode, later ones are ignored.
        if (!modeSwitchResult.deviceHasEnableMode()) {
            updateSuccessfulEnableModeChangeResult(modeSwitchResult, enableChangeResult);
        }

        if (discardDrivers) {
            // Each candidate is kept only if its postEnableCheck or postConfigureCheck accepts the
            // new prompt.
            if (StringUtils.isNotBlank(enableChangeResult.getPostModeChangePrompt())) {
                resultStorage.discardDriversUnless(d -> d.postEnableCheck(enableChangeResult.getPostModeChangePrompt()) || d.postConfigureCheck(enableChangeResult.getPostModeChangePrompt()));
            } else {
                // A blank prompt after a successful change cannot drive the checks, so it is
                // treated as an illegal state rather than keeping all drivers.
                throw new IllegalStateException("After mode change enable prompt cannot be blank");
            }
        }
    }

    /**
     * Configure counterpart of the enable update, with the same first-success rule and the same
     * prompt-based pruning.
     */
    private void configureModeSwitchResultUpdate(
            ModeSwitchResult modeSwitchResult,
            ResultStorage resultStorage,
            SingleCliModeChangeResult configureChangeResult,
            boolean discardDrivers
                                                ) {
        // Stored only until the device is known to have configure mode.
        if (!modeSwitchResult.deviceHasConfigureMode()) {
            updateSuccessfulConfigureModeChangeResult(modeSwitchResult, configureChangeResult);
        }

        if (discardDrivers) {
            // Either check may accept the prompt, so a driver whose prompts are recognized by
            // either check survives.
            if (StringUtils.isNotBlank(configureChangeResult.getPostModeChangePrompt())) {
                resultStorage.discardDriversUnless(d -> d.postEnableCheck(configureChangeResult.getPostModeChangePrompt()) || d
                        .postConfigureCheck(configureChangeResult.getPostModeChangePrompt()));
            } else {
                // Blank prompt after a configure change is rejected in the same way.
                throw new IllegalStateException("After mode change configure prompt cannot be blank");
            }
        }
    }

    private Map<DeviceFamilySpecification, LearningPromptRegexBuilder> getLearningPromptRegexBuilders(
            DeviceCommandLine cli,
            List<DeviceFamilySpecification> allRelevantDriverSpecs) throws IOException {

        // A HashMap keyed by spec; duplicate specs in the list keep the builder built last.
        Map<DeviceFamilySpecification, LearningPromptRegexBuilder> specToLprb = new HashMap<>();

        for (DeviceFamilySpecification spec : allRelevantDriverSpecs) {
            specToLprb.put(spec, LearningPromptRegexBuilder.builder()
                    .deviceCli(cli)
                    .driverSpec(spec)
                    .build());
        }

        // Returned map is the only store of learning builders for phase 2.
        return specToLprb;
    }

    /**
     * Runs the pre hook, asks a mode change controller to reach the desired mode, and runs the
     * post hook only after a successful change; ModeChangeException is rethrown, while I/O and
     * hook errors are recorded on the job result and reported as null.
     */
    private CompoundCliModeChangeResult switchDeviceMode(
            CliDiscoveryDriver switchDriver,
            DeviceCommandLine cli,
            LearningPromptRegexBuilder lprb,
            DiscoveryData discoveryData,
            Credential sessionCredentials,
            CliMode desiredMode,
            DiscoveryJobResult discoveryResponse,
            DeviceFamilySpecification.ModeSwitchHook preModeSwitchHook,
            DeviceFamilySpecification.ModeSwitchHook postModeSwitchHook
                                                        ) throws ModeChangeException {

        // Both results are fetched from the job result so hook failures can be written to them.
        String deviceAddress = discoveryData.getAddress();
        ModeSwitchResult modeSwitchResult = discoveryResponse.getOrCreateModeSwitchResult();
        DeviceInfoResult deviceInfoResult = discoveryResponse.getOrCreateDeviceInfoResult();

        // Credentials combine the session username and password with the discovery enable and
        // configure password lists, since the device type is not yet known.
        CliModeChangeController modeChangeHandler = CliModeChangeController.builder()
                .deviceCli(cli)
                .deviceAddress(deviceAddress)
                .deviceSpec(switchDriver.deviceSpecification())
                .devicePrompts(lprb)
                .verboseLoggingOnFailedModeChange(false)
                .credentials(CliModeChangeCredentials.getForUndiscoveredDevice(sessionCredentials.getUsername(),
                                                                               sessionCredentials.getPassword(),
                                                                               discoveryData.getEnablePasswords(),
                                                                               discoveryData.getConfigurePasswords()))
                .build();

        try {
            // The pre hook receives no password and a null device type because the switch has not
            // happened and the device is not identified yet.
            preModeSwitchHook.run(ModeChangeHookData.builder()
                                          .deviceCli(cli)
                                          .promptRegexBuilder(lprb)
                                          .modeChangePassword(null)
                                          .deviceAddress(deviceAddress)
                                          .deviceType(null)
                                          .build());

            // The controller uses this driver's spec and learning builder to reach the desired
            // mode.
            CompoundCliModeChangeResult modeChangeResult = modeChangeHandler.switchToMode(desiredMode);

            if (modeChangeResult.isSuccessful()) {
                // The post hook receives the password that worked for the desired mode, taken from
                // the change result.
                postModeSwitchHook.run(ModeChangeHookData.builder()
                                               .deviceCli(cli)
                                               .promptRegexBuilder(lprb)
                                               .modeChangePassword(modeChangeResult.getModeChangePassword(desiredMode))
                                               .deviceAddress(deviceAddress)
                                               .deviceType(null)
                                               .build());
            }

            // Returned whether successful or not; the caller inspects isSuccessful itself.
            return modeChangeResult;
        } catch (ModeChangeException e) {
            // Caught first and rethrown so it reaches the caller's failure handler rather than the
            // handlers below.
            throw e;
        } catch (IOException e) {
            // I/O errors are recorded for the target mode with the session's proxy type, and null
            // tells the caller to end discovery.
            ResultManipulator.onModeSwitchError(e, discoveryResponse, desiredMode, cli.getProxyType());
            return null;
        } catch (DriverHookException e) {

            if (desiredMode == CliMode.ENABLE_MODE) {
                // A hook failure marks the error log of the target mode only.
                modeSwitchResult.setEnableErrorLog(CliModeChangeError.MODE_SWITCH_HOOK_ERROR);
            } else {
                modeSwitchResult.setConfigureErrorLog(CliModeChangeError.MODE_SWITCH_HOOK_ERROR);
            }

            // The device info error is set as well, so the job result shows the failed switch even
            // though discovery ends.
            deviceInfoResult.setError(DeviceInfoDiscoveryError.ENABLE_OR_CONFIGURE_MODE_SWITCH_FAILED);
            return null;
        }
    }

    /**
     * Stores the driver set as given; every discovery call iterates it from the start.
     */
    public DeviceInfoDiscoveryProcessor(final Set<CliDiscoveryDriver> allDrivers) {
        this.allDrivers = allDrivers;
    }
}
