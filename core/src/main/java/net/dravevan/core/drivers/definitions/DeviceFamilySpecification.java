package net.dravevan.core.drivers.definitions;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;

import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.interaction.interfaces.CliOutputTermination;
import net.dravevan.core.cli.interaction.interfaces.CliPagination;
import net.dravevan.core.cli.interaction.util.matchers.CommandEchoMatcherFactory;
import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import software.pritanor.core_api.shared.DeviceType;

/**
 * How the CLI of a device family behaves: its prompts, modes and the commands entering them,
 * pagination, extra output terminations and hooks. One instance per family.
 */
@Getter
@Builder
public final class DeviceFamilySpecification {

    private static final ModeSwitchHook NO_OP_HOOK = data -> {
    };

    @Singular("compatibleDevice")
    private final Set<DeviceType> compatibleDeviceTypes;

    private final PromptDefinition basePrompt;
    private final PromptDefinition enablePrompt;
    private final PromptDefinition sectionPrompt;
    private final PromptDefinition configurePrompt;

    private final boolean supportsEnableMode;
    private final boolean supportsConfigureMode;
    @Singular
    private final Set<DeviceEnableCommand> enableCommands;
    @Singular
    private final Set<DeviceConfigureCommand> configureCommands;

    @Builder.Default
    private final CliPagingUsed usesPagination = CliPagingUsed.NO;
    @Singular("pagination")
    private final Set<CliPagination> pagination;
    /**
     * Null when the output needs no pager text removed.
     */
    private final PaginationRemoverImpl paginationRemover;
    @Singular("outputTermination")
    private final List<CliOutputTermination> outputTermination;

    @Builder.Default
    private final ModeSwitchHook preEnableSwitchHook = NO_OP_HOOK;
    @Builder.Default
    private final ModeSwitchHook postEnableSwitchHook = NO_OP_HOOK;
    @Builder.Default
    private final ModeSwitchHook preConfigureSwitchHook = NO_OP_HOOK;
    @Builder.Default
    private final ModeSwitchHook postConfigureSwitchHook = NO_OP_HOOK;

    /**
     * Null when the family shows no login menu.
     */
    private final MenuHandler menuHandler;
    /**
     * Null when the command echo needs no family-specific matcher.
     */
    private final CommandEchoMatcherFactory commandEchoMatcherFactory;
    /**
     * Null when the output needs no family-specific trimming around the command echo.
     */
    private final DriverSpecCommandEchoFormattingHook driverSpecCommandEchoFormattingHook;

    private final boolean doPromptValidationInDataCollection;
    /**
     * Multiplies the configured prompt validation time.
     */
    @Builder.Default
    private final int promptValidationInDataCollectionMultiplier = 1;

    public void preEnableSwitchHook(ModeChangeHookData data) throws IOException, DriverHookException {
        preEnableSwitchHook.run(data);
    }

    public void postEnableSwitchHook(ModeChangeHookData data) throws IOException, DriverHookException {
        postEnableSwitchHook.run(data);
    }

    public void preConfigureSwitchHook(ModeChangeHookData data) throws IOException, DriverHookException {
        preConfigureSwitchHook.run(data);
    }

    public void postConfigureSwitchHook(ModeChangeHookData data) throws IOException, DriverHookException {
        postConfigureSwitchHook.run(data);
    }

    /**
     * Leaves the login menu, if the family has one.
     *
     * @return the data received after the menu, or the login data when there is no menu
     */
    public String resolveLoginMenu(DeviceCommandLine cli, String loginData) throws IOException {
        return menuHandler == null ? loginData : menuHandler.resolve(cli, loginData);
    }

    /**
     * Decides for {@link CliPagingUsed#MUST_BE_DISCOVERED}: the pagers are handled when the family
     * names any.
     */
    public boolean pagingDetectionHook(DeviceCommandLine cli, String promptRegex) {
        return !pagination.isEmpty();
    }

    /**
     * The family's formatting of a command's output; none by default.
     */
    public String driverSpecFormattingHook(String output, int terminalWidth) {
        return output;
    }

    /**
     * Runs before or after a mode switch.
     */
    @FunctionalInterface
    public interface ModeSwitchHook {
        void run(ModeChangeHookData data) throws IOException, DriverHookException;
    }

    /**
     * Trims a command's output around the command echo.
     */
    @FunctionalInterface
    public interface DriverSpecCommandEchoFormattingHook {
        String format(String retrievedData, String matchedPrompt, String sentCommand);
    }

    /**
     * Leaves a login menu and returns the data received after it.
     */
    @FunctionalInterface
    public interface MenuHandler {
        String resolve(DeviceCommandLine cli, String loginData) throws IOException;
    }
}
