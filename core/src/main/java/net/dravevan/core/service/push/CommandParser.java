package net.dravevan.core.service.push;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the pushed text into commands, one a line. A line "^X" (caret and a letter) stands for
 * Ctrl+X and is sent as that control character, without a line ending.
 */
final class CommandParser {

    private static final Pattern CTRL_PLUS_CHAR = Pattern.compile("^\\^([A-Za-z])$");

    static List<PushCommand> getCommands(String commands) {
        List<PushCommand> pushCommands = new ArrayList<>();
        if (commands == null) {
            return pushCommands;
        }
        for (String line : commands.split("\\r?\\n|\\r")) {
            Matcher ctrl = CTRL_PLUS_CHAR.matcher(line.trim());
            if (ctrl.matches()) {
                char control = (char) (Character.toUpperCase(ctrl.group(1).charAt(0)) - 'A' + 1);
                pushCommands.add(new PushCommand(String.valueOf(control), false, true, true));
            } else {
                pushCommands.add(new PushCommand(line, true, true, false));
            }
        }
        return pushCommands;
    }

    private CommandParser() {
    }
}
