/*
 * Drives CliModeChangeController over a telnet login to the DeviceStandIn device that
 * CliSessionTest starts, whose hostname is Switch1. The controller helper learns the prompt from
 * the live CLI, wraps one enable password in the credentials and builds the controller. Each test
 * logs in through loggedIn, switches modes and disconnects in a finally block. The cases are a
 * full base, enable and configure round trip, a wrong enable password, and prompt learning from a
 * specification that has no enable prompt.
 */
package net.dravevan.core.service.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Set;

import net.dravevan.core.cli.mode.CliMode;
import net.dravevan.core.cli.mode.CliModeChangeController;
import net.dravevan.core.cli.mode.CliModeChangeCredentials;
import net.dravevan.core.cli.mode.results.CompoundCliModeChangeResult;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosSpecification;
import net.dravevan.stub.device.DeviceStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.pritanor.core_api.operation.discovery.data.CliModeChangeError;
import software.pritanor.core_api.shared.CliModeChangeAuthMethod;
import software.pritanor.core_api.shared.CliModeChangePassword;

/**
 * Prompt learning and mode changes on the device stand-in, whose enable mode asks for a password.
 */
class CliModeChangeTest {

    /**
     * Tests here read CliSessionTest.device, so this must run before any of them. Starting and
     * stopping through CliSessionTest keeps one way of creating the device.
     */
    @BeforeAll
    static void startDevice() throws Exception {
        CliSessionTest.startDevice();
    }

    @AfterAll
    static void stopDevice() throws Exception {
        CliSessionTest.stopDevice();
    }

    private static CliModeChangeController controller(CliConnection connection, DeviceFamilySpecification spec,
                                                      String enablePassword) throws Exception {
        // Learning reads the prompt from the device, so the connection must already be logged in.
        // The assertion expects the hostname without the trailing mode character.
        final LearningPromptRegexBuilder prompts = LearningPromptRegexBuilder.builder()
                .driverSpec(spec).deviceCli(connection.getDeviceCli()).build();
        assertEquals("Switch1", prompts.getLearnedPromptFragment());
        // This is the only enable password offered, so a wrong one leaves the controller nothing
        // else to try.
        final Set<CliModeChangePassword> enablePasswords = Collections.singleton(new CliModeChangePassword(enablePassword));
        // The credentials are for an undiscovered device, built from the login username and
        // password plus the one enable password.
        return CliModeChangeController.builder()
                .deviceCli(connection.getDeviceCli())
                .deviceAddress("127.0.0.1")
                .deviceSpec(spec)
                .devicePrompts(prompts)
                .credentials(CliModeChangeCredentials.getForUndiscoveredDevice("admin", "admin", enablePasswords, Collections.emptySet()))
                .build();
    }

    private static CliConnection loggedIn() throws Exception {
        final CliConnection connection = CliSessionTest.connection("telnet", CliSessionTest.device.getTelnetPort());
        // Only a connection whose login succeeded is returned, and the caller must disconnect it.
        assertTrue(connection.connectAndAuthenticate(CliSessionTest.credential("admin")).getLoginResult().isLoginSuccessful());
        return connection;
    }

    @Test
    void switchesToEnableAndConfigureModeAndBack() throws Exception {
        final CliConnection connection = loggedIn();
        try {
            final CliModeChangeController controller = controller(connection, CiscoIosSpecification.getInstance(), "secret");

            // Going from base to enable mode needs the password, so the result records
            // MODE_CHANGE_PASSWORD and the password that worked.
            final CompoundCliModeChangeResult enable = controller.switchToMode(CliMode.ENABLE_MODE);
            assertTrue(enable.isSuccessful());
            assertEquals(CliModeChangeAuthMethod.MODE_CHANGE_PASSWORD, enable.getEnableChangeResult().getAuthMethod());
            assertEquals("Switch1#", enable.getEnableChangeResult().getPostModeChangePrompt());
            assertEquals("secret", enable.getModeChangePassword(CliMode.ENABLE_MODE));

            // The session is already in enable mode, so no enable step runs. The enable result is
            // null, and only the configure step, with no authentication, is reported.
            final CompoundCliModeChangeResult configure = controller.switchToMode(CliMode.CONFIGURE_MODE);
            assertTrue(configure.isSuccessful());
            assertNull(configure.getEnableChangeResult());
            assertEquals(CliModeChangeAuthMethod.NONE, configure.getConfigureChangeResult().getAuthMethod());
            assertEquals("configure terminal", configure.getConfigureChangeResult().getSuccessfulModeChangeCommand());
            assertEquals("Switch1(config)#", configure.getConfigureChangeResult().getPostModeChangePrompt());

            // Leaving configure mode for enable mode needs no password.
            final CompoundCliModeChangeResult back = controller.switchToMode(CliMode.ENABLE_MODE);
            assertTrue(back.isSuccessful());
            assertEquals(CliModeChangeAuthMethod.NONE, back.getEnableChangeResult().getAuthMethod());
            assertEquals("Switch1#", back.getEnableChangeResult().getPostModeChangePrompt());

            // back in the base mode, enable mode asks for its password again
            assertTrue(controller.switchToMode(CliMode.BASE_MODE).isSuccessful());
            // Checking the auth method, not just success, shows that the password was sent again.
            assertEquals(CliModeChangeAuthMethod.MODE_CHANGE_PASSWORD,
                    controller.switchToMode(CliMode.ENABLE_MODE).getEnableChangeResult().getAuthMethod());
        } finally {
            // Disconnecting in finally closes the telnet session even when an assertion fails, so
            // the next test gets a fresh login.
            connection.disconnect();
        }
    }

    @Test
    void wrongEnablePasswordGivesTheModeChangeError() throws Exception {
        final CliConnection connection = loggedIn();
        try {
            // Configure mode is reached through enable mode. The wrong password fails the enable
            // step, so the whole change stops there.
            final CompoundCliModeChangeResult result = controller(connection, CiscoIosSpecification.getInstance(), "wrong")
                    .switchToMode(CliMode.CONFIGURE_MODE);

            assertFalse(result.isSuccessful());
            assertEquals(CliModeChangeError.NO_VALID_PASSWORD, result.getModeChangeError());
            // The set of tried commands is exactly the plain enable command.
            assertEquals(Collections.singleton("enable"), result.getEnableChangeResult().getTriedModeChangeCommands());
            // The configure step never ran, so it has no result.
            assertNull(result.getConfigureChangeResult());
        } finally {
            connection.disconnect();
        }
    }

    @Test
    void learnsThePromptOfAFamilyWithConfigureButNoEnablePrompt() throws Exception {
        final CliConnection connection = loggedIn();
        try {
            // The specification is built directly with only base and configure prompts, instead of
            // coming from a vendor.
            final DeviceFamilySpecification spec = DeviceFamilySpecification.builder()
                    .basePrompt(new GenericBasePrompt())
                    .configurePrompt(new GenericConfigurePrompt())
                    .build();

            // Learning still finds the hostname fragment from the base and configure prompts
            // alone.
            assertEquals("Switch1", LearningPromptRegexBuilder.builder().driverSpec(spec)
                    .deviceCli(connection.getDeviceCli()).build().getLearnedPromptFragment());
        } finally {
            connection.disconnect();
        }
    }
}
