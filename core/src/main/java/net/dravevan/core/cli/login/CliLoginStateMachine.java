/*
 * Carries a CLI session through its login by matching device output against an ordered set of
 * dialogue patterns and sending the matching answer: a username, a password, a key press, a yes or
 * no, or a terminal-setup reply. login() loops over expect and answer, records each state in a
 * sequence and appends all received text. It ends on a prompt, a login menu, failed
 * authentication, a state repeated too often, a missing password or a failed expect. The returned
 * CliLoginResult carries the sequence and the text.
 */
package net.dravevan.core.cli.login;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.sf.expectit.ExpectIOException;
import net.sf.expectit.MultiResult;
import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.constants.VT100Constants;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.login.results.CliLoginResult;
import net.dravevan.core.cli.login.states.States;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drives the login dialogue of a CLI session: answers username and password prompts and the
 * continue/accept/decline questions devices ask, until a prompt appears. Each step may repeat a
 * limited number of times.
 */
public final class CliLoginStateMachine {

    private static final Logger log = LoggerFactory.getLogger(CliLoginStateMachine.class);

    /**
     * Counted per state over the whole login; the fourth time a state is matched it is still
     * recorded, then the login ends.
     */
    private static final int STATE_REPETITION_LIMIT = 3;

    /**
     * A line ending like a CLI prompt; it is taken as the prompt once the device then stays
     * silent for PROMPT_QUIET_TIME ms.
     */
    private static final Pattern GENERIC_PROMPT_REGEX = Pattern.compile("[^\\r\\n]*[>#$%\\]] ?$");
    private static final int PROMPT_QUIET_TIME = 500;

    /**
     * Replies to the terminal-setup queries: a device attributes report to "ESC Z" and a cursor
     * position report to "ESC[6n".
     */
    private static final String VT100_IDENTIFY_REPLY = "\u001b[?1;0c";
    private static final String VT100_CURSOR_POSITION_REPLY = "\u001b[1;1R";

    /**
     * Checked in this order; the first one matching the end of the input wins.
     */
    private static final Map<States, Pattern> STATE_PATTERNS = new LinkedHashMap<>();

    static {
        // The insertion order also sets the matcher indexes in login(), so it decides which state
        // wins when two patterns end at the same place; the generic prompt comes last, so any more
        // specific dialogue ending the same way wins over it.
        STATE_PATTERNS.put(States.MENU_DETECTED, CliConstants.CISCO_MENU_REGEX);
        STATE_PATTERNS.put(States.MIKROTIK_WIZARD, CliConstants.MIKROTIK_WIZARD_REGEX);
        STATE_PATTERNS.put(States.MIKROTIK_PASSWORD_CHANGE, CliConstants.MIKROTIK_PASSWORD_CHANGE);
        STATE_PATTERNS.put(States.VT100_TERMINAL_SETUP, CliConstants.MIKROTIK_VT100_TERMINAL_SETUP_REGEX);
        STATE_PATTERNS.put(States.PASSWORD_CHANGE, CliConstants.PASSWORD_CHANGE_REGEX);
        STATE_PATTERNS.put(States.LICENSE_DISPLAY, CliConstants.LICENSE_DISPLAY_REGEX);
        // Both accept forms map to one state through a single alternation.
        STATE_PATTERNS.put(States.ACCEPT_STATEMENT, Pattern.compile(CliConstants.ACCEPT_COMPLEX_STATEMENT_REGEX.pattern()
                + "|" + CliConstants.ACCEPT_SIMPLE_STATEMENT_REGEX.pattern()));
        STATE_PATTERNS.put(States.USERNAME_REQUIRED, CliConstants.USERNAME_PROMPT_REGEX);
        STATE_PATTERNS.put(States.PASSWORD_REQUIRED, CliConstants.PASSWORD_PROMPT_REGEX);
        STATE_PATTERNS.put(States.ANY_KEY_CONTINUE, CliConstants.ANY_KEY_CONTINUE_REGEX);
        STATE_PATTERNS.put(States.ENTER_CONTINUE, CliConstants.ENTER_CONTINUE_REGEX);
        STATE_PATTERNS.put(States.CTRL_PLUS_CHAR_CONTINUE, CliConstants.CTRL_PLUS_CHAR_CONTINUE_REGEX);
        STATE_PATTERNS.put(States.CHAR_CONTINUE, CliConstants.CHAR_CONTINUE_REGEX);
        STATE_PATTERNS.put(States.LOGGED_IN, GENERIC_PROMPT_REGEX);
    }

    private final DeviceCommandLine deviceCli;
    private final String address;
    private final int port;
    private final String username;
    private final String password;
    private final CliProperties cliProperties;

    public CliLoginStateMachine(DeviceCommandLine deviceCli, String address, int port, String username,
                                String password, CliProperties cliProperties) {
        this.deviceCli = deviceCli;
        this.address = address;
        this.port = port;
        this.username = username;
        this.password = password;
        this.cliProperties = cliProperties;
    }

    public CliLoginResult login() throws IOException {
        final List<States> sequence = new ArrayList<>();
        final StringBuilder loginData = new StringBuilder();
        final Map<States, Integer> repetitions = new EnumMap<>(States.class);
        final List<States> states = new ArrayList<>(STATE_PATTERNS.keySet());
        // The menu and terminal-setup patterns use a plain search that may match anywhere in the
        // buffer; every other pattern must end the input.
        final Matcher<MultiResult> matcher = Matchers.anyOf(STATE_PATTERNS.values().stream()
                .map(p -> p == CliConstants.CISCO_MENU_REGEX || p == CliConstants.MIKROTIK_VT100_TERMINAL_SETUP_REGEX
                        ? Matchers.regexp(p) : new TailingRegexp(p))
                .toArray(Matcher<?>[]::new));
        // Once the password has been sent, a new username or password prompt, or invalid-login
        // text, is taken as failed authentication.
        boolean passwordSent = false;
        // Allows one blind empty line at most.
        boolean enterSent = false;

        while (true) {
            final MultiResult multiResult;
            try {
                multiResult = deviceCli.expect(cliProperties.getExpectTimeout(), matcher);
            } catch (ExpectIOException e) {
                final String buffer = e.getInputBuffer();
                // On the first silence, with nothing received yet, one empty line is sent and the
                // wait is repeated.
                if (buffer.isEmpty() && loginData.length() == 0 && !enterSent) {
                    // some devices show nothing until they get a line
                    enterSent = true;
                    deviceCli.sendLine();
                    continue;
                }
                loginData.append(buffer);
                // After the password, unmatched non-blank data is taken as a prompt of unknown
                // form and reported as LOGGED_IN.
                if (passwordSent && !buffer.trim().isEmpty()) {
                    // data after the password that matches nothing known: an unusual prompt
                    sequence.add(States.LOGGED_IN);
                } else {
                    sequence.add(loginData.length() == 0 ? States.NO_DATA_RECEIVED : States.UNKNOWN_DATA_RECEIVED);
                }
                return new CliLoginResult(sequence, loginData.toString());
            }

            final int index = matchedIndex(multiResult);
            final Result matched = multiResult.getResults().get(index);
            // The text before the match and the match itself are appended together, so loginData
            // keeps everything consumed so far.
            final String received = multiResult.getBefore() + multiResult.group();
            loginData.append(received);
            States state = states.get(index);

            if (passwordSent && (state == States.USERNAME_REQUIRED || state == States.PASSWORD_REQUIRED
                    || CliConstants.INVALID_LOGIN_REGEX.matcher(received).find())) {
                state = States.AUTH_FAILED;
            }

            // A generic prompt is accepted only if no data follows within PROMPT_QUIET_TIME ms;
            // otherwise nothing is recorded and the loop reads on, with the text already appended.
            if (state == States.LOGGED_IN && deviceCli.waitForData(PROMPT_QUIET_TIME)) {
                // more output follows, so that was not the prompt yet
                continue;
            }

            final int count = repetitions.merge(state, 1, Integer::sum);
            sequence.add(state);
            if (count > STATE_REPETITION_LIMIT) {
                log.debug("Login to '{}:{}' stopped, '{}' repeated {} times", address, port, state, count);
                return new CliLoginResult(sequence, loginData.toString());
            }

            switch (state) {
                case USERNAME_REQUIRED:
                    deviceCli.sendLine(username);
                    break;
                case PASSWORD_REQUIRED:
                    // Without a password the login ends with PASSWORD_REQUIRED last, which
                    // CliLoginResult reports as unsuccessful.
                    if (password == null) {
                        return new CliLoginResult(sequence, loginData.toString());
                    }
                    deviceCli.sendLine(password);
                    passwordSent = true;
                    break;
                case ANY_KEY_CONTINUE:
                case MIKROTIK_WIZARD:
                    deviceCli.send(" ");
                    break;
                case ENTER_CONTINUE:
                    deviceCli.sendLine();
                    break;
                case CHAR_CONTINUE:
                    // Group 1 of the pattern is the key the device asks for.
                    deviceCli.send(matched.group(1));
                    break;
                case CTRL_PLUS_CHAR_CONTINUE:
                    // Ctrl plus a letter is the letter's upper-case code minus '@' (64); e.g. 'c'
                    // becomes 'C' (67), and 67 - 64 = 3.
                    deviceCli.send(String.valueOf((char) (Character.toUpperCase(matched.group(1).charAt(0)) - '@')));
                    break;
                case ACCEPT_STATEMENT:
                    deviceCli.sendLine("y");
                    break;
                case PASSWORD_CHANGE:
                case LICENSE_DISPLAY:
                    deviceCli.sendLine("n");
                    break;
                case MIKROTIK_PASSWORD_CHANGE:
                    deviceCli.send(VT100Constants.CTRL_C.getStringValue());
                    break;
                case VT100_TERMINAL_SETUP:
                    // Group 1 is set when the identify query matched; otherwise the cursor
                    // position query did.
                    deviceCli.send(matched.group(1) != null ? VT100_IDENTIFY_REPLY : VT100_CURSOR_POSITION_REPLY);
                    break;
                default:
                    // LOGGED_IN, MENU_DETECTED and AUTH_FAILED end the login
                    return new CliLoginResult(sequence, loginData.toString());
            }
        }
    }

    /**
     * The first matcher, in STATE_PATTERNS order, whose match ends where the chosen match ends.
     */
    private static int matchedIndex(MultiResult multiResult) {
        // Lower indexes win ties, following the order of STATE_PATTERNS.
        final List<Result> results = multiResult.getResults();
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).isSuccessful() && results.get(i).end() == multiResult.end()) {
                return i;
            }
        }
        throw new IllegalStateException("No login pattern matched");
    }
}
