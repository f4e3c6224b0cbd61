package net.dravevan.core.cli.login.states;

/**
 * The steps of a CLI login, one per login dialogue the device may show.
 */
public enum States {
    USERNAME_REQUIRED,
    PASSWORD_REQUIRED,
    ANY_KEY_CONTINUE,
    ENTER_CONTINUE,
    CHAR_CONTINUE,
    CTRL_PLUS_CHAR_CONTINUE,
    ACCEPT_STATEMENT,
    PASSWORD_CHANGE,
    LICENSE_DISPLAY,
    MIKROTIK_WIZARD,
    MIKROTIK_PASSWORD_CHANGE,
    VT100_TERMINAL_SETUP,
    /**
     * A login menu ends the login; the device family specification resolves it.
     */
    MENU_DETECTED,
    LOGGED_IN,
    AUTH_FAILED,
    NO_DATA_RECEIVED,
    UNKNOWN_DATA_RECEIVED
}
