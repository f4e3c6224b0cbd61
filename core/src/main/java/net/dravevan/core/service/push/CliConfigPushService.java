/*
 * Pushes a list of CLI commands to one device and records the outcome in the supplied
 * PushJobResult rather than returning it. First it checks that any required enable or configure
 * mode has a password. It then optionally claims a NetXMS proxy, checks that the service is
 * available, connects and authenticates, resolves the login menu and learns the prompt. Next it
 * decides on paging, switches modes and builds an output collector, then hands the parsed commands
 * to CommandPushHandler. A claimed proxy has to be released on every exit, which is why the
 * session work sits in a try/finally that also disconnects and stores the raw session data.
 */
package net.dravevan.core.service.push;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import lombok.Builder;
import lombok.NonNull;

import net.sf.expectit.ExpectIOException;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.exceptions.PermissionDeniedException;
import net.dravevan.core.cli.exceptions.UnsupportedCommandException;
import net.dravevan.core.cli.interaction.CliOutputCollector;
import net.dravevan.core.cli.interaction.CliOutputCollectorImpl;
import net.dravevan.core.cli.interaction.interfaces.CliOutputTermination;
import net.dravevan.core.cli.interaction.interfaces.CliPagination;
import net.dravevan.core.cli.interaction.util.matchers.CommandEchoMatcherFactory;
import net.dravevan.core.cli.mode.CliMode;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.cli.prompt.PromptRegexBuilder;
import net.dravevan.core.cli.prompt.SimplePromptRegexBuilder;
import net.dravevan.core.drivers.definitions.CliDeviceFamilySpecificationHolder;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.definitions.DriverHookException;
import net.dravevan.core.service.ModeChangeServiceHelper;
import net.dravevan.core.service.PushExceptionTranslator;
import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.CliConnectionFactory;
import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;
import net.dravevan.core.service.connection.netxms.NetxmsConnection;
import net.dravevan.core.service.connection.netxms.NetxmsConnectionProvider;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.data.Credential;
import software.pritanor.core_api.operation.push.PromptMatchingMode;
import software.pritanor.core_api.operation.push.PushCommandOutput;
import software.pritanor.core_api.operation.push.PushError;
import software.pritanor.core_api.operation.push.PushJobResult;
import software.pritanor.core_api.shared.ConnectorType;

@Builder
public final class CliConfigPushService {
    private static final Logger log = LoggerFactory.getLogger(CliConfigPushService.class);

    /**
     * Used only to claim and release the proxy connection, keyed by the device UUID together with
     * the proxy data from PushData.
     */
    @NonNull
    private final NetxmsConnectionProvider netxmsConnectionProvider;
    @NonNull
    private final CliConnectionFactoryProvider cliConnectionFactoryProvider;

    /**
     * Failures are reported by setting a PushError on pushJobResult and returning early. Outputs
     * are stored on success, and also on permission-denied or unsupported-command failures, so
     * callers must inspect the result object.
     */
    public void pushCommands(PushData pushData, CliProperties cliProperties, PushJobResult pushJobResult) throws InterruptedException {
        final String address = pushData.getAddress();
        final int port = pushData.getPort();
        final ConnectorType connectorType = pushData.getConnectorType();

        log.debug("Starting configuration push to '{}'", address);

        // These checks run before any connection or proxy is claimed, so failing here needs no
        // cleanup.
        if (pushData.getRequiresEnableMode() && pushData.getEnablePassword() == null) {
            log.info("Device '{}' requires '{}' mode, but access to this mode was not discovered during discovery", address, CliMode.ENABLE_MODE);
            pushJobResult.setError(PushError.ENABLE_SWITCH_FAILED);
            return;
        }
        if (pushData.getRequiresConfigureMode() && pushData.getConfigurePassword() == null) {
            log.info("Device '{}' requires '{}' mode, but access to this mode was not discovered during discovery", address, CliMode.CONFIGURE_MODE);
            pushJobResult.setError(PushError.CONFIGURE_SWITCH_FAILED);
            return;
        }

        // From here on the proxy, if any, is held; every later exit must release it, either
        // explicitly below or through the finally block.
        final NetxmsConnection proxyConnection = getProxyConnection(pushData);
        final CliConnectionFactory connectionFactory = this.cliConnectionFactoryProvider.get(connectorType, proxyConnection);

        log.trace("Building connector to '{}'", address);

        final CliConnectionManager connectionManager = new CliConnectionManager(cliProperties);
        final CliConnection cliConnection = connectionFactory.get(address, port, connectionManager, cliProperties, CliCachingPolicy.FORBIDDEN);

        log.debug("Checking '{}' availability on '{}'", cliConnection.getType(), address);
        final ServiceAvailabilityResult availabilityResult = cliConnection.isServiceAvailable();

        if (!availabilityResult.isAvailable()) {
            log.debug("'{}' not available on '{}:{}'", cliConnection.getType(), address, port);

            // This return comes before the try/finally, so the proxy has to be released by hand
            // here.
            releaseProxyConnection(proxyConnection, pushData);

            final PushError error = PushExceptionTranslator.from(availabilityResult.getError());
            pushJobResult.setError(error);
            return;
        }

        Credential credentials = pushData.getCredentials();

        log.debug("Opening '{}' session to '{}'", connectorType, address);

        final List<PushCommandOutput> pushCommandOutputs;
        // Every return inside this block, including the error returns, passes through the finally
        // that disconnects and releases the proxy.
        try {
            final ConnectAndAuthenticateResult connectAndAuthenticateResult = cliConnection.connectAndAuthenticate(credentials);

            // Results are checked in order: connection error, then authentication error, then the
            // login flag. Only the first failing stage is reported.
            if (connectAndAuthenticateResult.getConnectionError() != null) {
                log.debug("Error during Config Push to '{}' using '{}'. ConnectionError: '{}'", address, connectorType,
                        connectAndAuthenticateResult.getConnectionError());
                final PushError error = PushExceptionTranslator.from(connectAndAuthenticateResult.getConnectionError());
                pushJobResult.setError(error);
                return;
            }

            if (connectAndAuthenticateResult.getAuthenticationError() != null) {
                log.debug("Error during Config Push to '{}' using '{}'. AuthenticationError: '{}'", address, connectorType,
                        connectAndAuthenticateResult.getAuthenticationError());
                final PushError error = PushExceptionTranslator.from(connectAndAuthenticateResult.getAuthenticationError());
                pushJobResult.setError(error);
                return;
            }

            // Both errors were null but the login still failed, so this is reported as refused
            // credentials rather than as a connection problem.
            if (!connectAndAuthenticateResult.getLoginResult().isLoginSuccessful()) {
                log.debug("Config Push could not login to '{}' on '{}' with credentials which were previously valid", connectorType, address);
                pushJobResult.setError(PushError.CREDENTIALS_REFUSED);
                return;
            }

            final String loginData = connectAndAuthenticateResult.getLoginResult().getLoginData();

            final CliDeviceFamilySpecificationHolder specificationHolder = CliDeviceFamilySpecificationHolder.getInstance();
            final DeviceFamilySpecification deviceSpecification = specificationHolder.getDeviceSpecificationOf(pushData.getDeviceType());

            DeviceCommandLine cli = cliConnection.getDeviceCli();

            CliOutputCollector outputCollector;
            boolean usesPaging;
            PromptRegexBuilder prb;
            String matchedPrompt;

            try {
                // The login menu has to be resolved with the login data before the prompt can be
                // learned, because prompt learning reads from the same command line.
                deviceSpecification.resolveLoginMenu(cli, loginData);
            } catch (IOException e) {
                log.warn("Config push to '{}' failed, login error", address, e);
                final PushError error = PushExceptionTranslator.from(e, cliConnection.getProxyType(), PushError.LOGIN_ERROR);
                pushJobResult.setError(error);
                return;
            }

            try {
                // The learning builder derives the prompt by interacting with the device; the
                // later casts to LearningPromptRegexBuilder rely on prb having been assigned here.
                prb = LearningPromptRegexBuilder.builder()
                        .driverSpec(deviceSpecification)
                        .deviceCli(cli)
                        .build();

                final String prompt = prb.getFullPromptRegex();
                // This prompt becomes the "before" prompt of the first command, unless the mode
                // change below reports a non-empty prompt of its own.
                matchedPrompt = ((LearningPromptRegexBuilder) prb).getPromptUsedForLearning();

                pushJobResult.setPromptRegex(prompt);

                // YES forces paging on, MUST_BE_DISCOVERED asks the driver hook to probe the
                // device using the learned prompt, and any other value, null included, turns it
                // off.
                final CliPagingUsed pagingSpecification = deviceSpecification.getUsesPagination();
                if (pagingSpecification == CliPagingUsed.YES) {
                    usesPaging = true;
                } else if (pagingSpecification == CliPagingUsed.MUST_BE_DISCOVERED) {
                    usesPaging = deviceSpecification.pagingDetectionHook(cli, prompt);
                } else {
                    usesPaging = false;
                }

                final ModeChangeServiceHelper serviceHelper = new ModeChangeServiceHelper(
                        cli,
                        pushData,
                        (LearningPromptRegexBuilder) prb,
                        deviceSpecification,
                        true
                );

                final ModeChangeServiceHelper.ModeChangeMessage serviceHelperResult = serviceHelper.changeMode(
                        pushData.getRequiresEnableMode(),
                        pushData.getRequiresConfigureMode()
                );

                // Any result other than SUCCESSFUL is converted into its own PushError, and no
                // commands are sent.
                if (serviceHelperResult != ModeChangeServiceHelper.ModeChangeMessage.SUCCESSFUL) {
                    pushJobResult.setError(serviceHelperResult.getAsPushError());
                    return;
                } else if (StringUtils.isNotEmpty(serviceHelper.getMatchedPrompt())) {
                    matchedPrompt = serviceHelper.getMatchedPrompt();
                }
            } catch (ExpectIOException e) {
                log.warn("Config push to '{}' failed, interaction error", address, e);
                final PushError error = PushExceptionTranslator.from(e, cliConnection.getProxyType(), PushError.INTERACTION_ERROR);
                pushJobResult.setError(error);
                return;
            } catch (DriverHookException e) {
                log.warn("Config push to '{}' failed, interaction error", address, e);
                pushJobResult.setError(PushError.INTERACTION_ERROR);
                return;
            } catch (IOException e) {
                log.warn("Config push to '{}' failed, connection error", address, e);
                final PushError error = PushExceptionTranslator.from(e, cliConnection.getProxyType(), PushError.CONNECTION_ERROR);
                pushJobResult.setError(error);
                return;
            }

            // In SIMPLE mode the collector gets a builder made from the driver specification
            // alone. The learned regex already stored in pushJobResult and the matched prompt are
            // left unchanged.
            if (pushData.getPromptMatchingMode() == PromptMatchingMode.SIMPLE) {
                prb = SimplePromptRegexBuilder.builder()
                        .driverSpec(deviceSpecification)
                        .build();

                prb.getFullPromptRegex();
            }

            // A null set tells the collector that no pagination handling is needed.
            final Set<CliPagination> pagination;
            if (usesPaging) {
                pagination = deviceSpecification.getPagination();
            } else {
                pagination = null;
            }

            // Copying into a new HashSet leaves the specification's own set untouched. The added
            // patterns let collection stop when the device asks for input instead of returning to
            // the prompt, and CommandPushHandler checks for the password prompt among them.
            Set<CliOutputTermination> outputTermination = new HashSet<>(deviceSpecification.getOutputTermination());
            outputTermination.add(getAsOutputTermination(CliConstants.PASSWORD_PROMPT_REGEX));
            outputTermination.add(getAsOutputTermination(CliConstants.CONFIRM_YES_NO_REGEX));
            outputTermination.add(getAsOutputTermination(CliConstants.ANY_KEY_CONTINUE_REGEX));
            outputTermination.add(getAsOutputTermination(CliConstants.CTRL_PLUS_CHAR_CONTINUE_REGEX));
            outputTermination.add(getAsOutputTermination(CliConstants.LINE_OVERFLOW_REGEX));

            // a timeout of -1 means the default expect timeout is used
            int expectTimeout;
            if (pushData.getTimeout() == -1) {
                expectTimeout = cliProperties.getExpectTimeout();
            } else {
                expectTimeout = pushData.getTimeout();
            }

            // For example, a property value of 500 with a driver multiplier of 2 gives 1000, in
            // whatever unit the properties use.
            final int promptValidationTimeInDataCollection = cliProperties.getPromptValidationTimeInDataCollection() * deviceSpecification.getPromptValidationInDataCollectionMultiplier();

            outputCollector = getOutputCollector(
                    cliProperties,
                    cli,
                    expectTimeout,
                    deviceSpecification.isDoPromptValidationInDataCollection(),
                    promptValidationTimeInDataCollection,
                    prb,
                    pagination,
                    outputTermination,
                    Collections.singleton(deviceSpecification.getCommandEchoMatcherFactory()),
                    deviceSpecification.getDriverSpecCommandEchoFormattingHook()
            );

            // The raw command text is parsed into PushCommand objects and pushed starting from the
            // last matched prompt.
            final CommandPushHandler cph = getCommandPushHandler(cliProperties, deviceSpecification, outputCollector);
            pushCommandOutputs = cph.pushCommands(CommandParser.getCommands(pushData.getCommands()), matchedPrompt);
        } finally {
            // The session data is read after disconnecting, so it covers the whole session,
            // including the disconnect.
            cliConnection.disconnect();
            releaseProxyConnection(proxyConnection, pushData);

            pushJobResult.setRawDeviceOutput(cliConnection.getSessionData());
        }

        // CommandPushHandler stops at the first command that raises an exception, so at most the
        // last output carries one.
        final PushCommandOutput pushOutputWithException = pushCommandOutputs.stream()
                .filter(p -> p.getException() != null)
                .findFirst()
                .orElse(null);

        if (pushOutputWithException == null) {
            pushJobResult.setOutputs(pushCommandOutputs);
        } else {
            log.debug("Config push to '{}' failed", address, pushOutputWithException.getException());

            // Permission-denied and unsupported-command failures keep the partial outputs
            // alongside the error; any other exception records only the translated error.
            if (pushOutputWithException.getException() instanceof PermissionDeniedException) {
                pushJobResult.setOutputs(pushCommandOutputs);
                pushJobResult.setError(PushError.COMMAND_PERMISSION_DENIED);
            } else if (pushOutputWithException.getException() instanceof UnsupportedCommandException) {
                pushJobResult.setOutputs(pushCommandOutputs);
                pushJobResult.setError(PushError.COMMAND_NOT_SUPPORTED_BY_DEVICE);
            } else {
                final PushError error = PushExceptionTranslator.from(pushOutputWithException.getException(), cliConnection.getProxyType(), PushError.INTERACTION_ERROR);
                pushJobResult.setError(error);
            }
        }
    }

    /**
     * Builds the collector with the given timeouts, prompt builder and termination rules, adding
     * the backup timeout and pagination security limit from the properties.
     */
    CliOutputCollectorImpl getOutputCollector(CliProperties cliProperties,
                                                      DeviceCommandLine cli,
                                                      Integer expectTimeout,
                                                      boolean doPromptValidationInDataCollection,
                                                      int promptValidationTimeInDataCollection,
                                                      PromptRegexBuilder prb,
                                                      Set<CliPagination> pagination,
                                                      Set<CliOutputTermination> outputTermination,
                                                      Set<CommandEchoMatcherFactory> commandEchoMatchers,
                                                      DeviceFamilySpecification.DriverSpecCommandEchoFormattingHook driverSpecCommandEchoFormattingHook) {
        return new CliOutputCollectorImpl(
                cli,
                expectTimeout,
                cliProperties.getMaxBackupTimeout(),
                cliProperties.getPaginationSecurityLimit(),
                doPromptValidationInDataCollection,
                promptValidationTimeInDataCollection,
                prb,
                pagination,
                outputTermination,
                commandEchoMatchers,
                driverSpecCommandEchoFormattingHook
        );
    }


    /**
     * The terminal width from the properties is passed to the driver formatting hook that runs on
     * each command's output.
     */
    CommandPushHandler getCommandPushHandler(CliProperties cliProperties, DeviceFamilySpecification deviceSpecification, CliOutputCollector outputCollector) {
        return CommandPushHandler.builder()
                .terminalWidth(cliProperties.getCliTerminalWidth())
                .deviceSpecification(deviceSpecification)
                .outputCollector(outputCollector)
                .build();
    }

    /**
     * Wraps a pattern as an output termination. It sends nothing to continue and does not continue
     * to the prompt, so a match ends collection for that command; the specification name reports
     * this class.
     */
    private CliOutputTermination getAsOutputTermination (Pattern pattern) {
        return new CliOutputTermination() {
            @Override
            public Pattern getRegex() {
                return pattern;
            }

            @Override
            public String sendToContinue() {
                return null;
            }

            @Override
            public boolean continuesToPrompt() {
                return false;
            }

            @Override
            public String getSpecificationName() {
                return CliConfigPushService.class.getSimpleName();
            }
        };
    }

    /**
     * A proxy is claimed only when proxy data is present; otherwise null is returned and the
     * connection factory receives null.
     */
    private NetxmsConnection getProxyConnection(PushData data) {
        NetxmsConnection proxyConnection = null;

        if (data.getNetxmsProxyData() != null) {
            proxyConnection = this.netxmsConnectionProvider.claim(data.getDeviceUuid(), data.getNetxmsProxyData());
        }

        return proxyConnection;
    }

    /**
     * Does nothing for a null connection, so it can be called on every exit path whether or not a
     * proxy was claimed.
     */
    private void releaseProxyConnection(NetxmsConnection proxyConnection, PushData data) {
        if (proxyConnection != null) {
            this.netxmsConnectionProvider.release(data.getDeviceUuid(), data.getNetxmsProxyData());
        }
    }
}
