/*
 * Part of the network-device stand-in (stubs/device): one CLI session as a device runs it, over an
 * SSH shell channel or a telnet socket. Telnet sessions first go through the login dialogue; then
 * the hostname prompt, enable and configure modes, the pager and the command outputs follow the
 * settings of the device profile.
 */
package net.dravevan.stub.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CliSession implements Runnable {

    private static final int IAC = 255, SB = 250, SE = 240, WILL = 251, WONT = 252, DO = 253, DONT = 254;
    private static final int ECHO = 1, SUPPRESS_GO_AHEAD = 3;
    private static final int LOGIN_ATTEMPTS = 3;

    private enum Mode { BASE, ENABLE, CONFIGURE }

    private final DeviceStandIn device;
    private final DeviceProfile profile;
    private final InputStream in;
    private final OutputStream out;
    private final boolean telnet;
    private final Map<String, String> sections = new HashMap<>();

    private Mode mode = Mode.BASE;
    /** The section header (e.g. "interface Vlan1") while in a configure sub-mode, else null. */
    private String section;
    private String sectionName;
    private int pageLength;
    private boolean skipLineFeed;

    CliSession(DeviceStandIn device, InputStream in, OutputStream out, boolean telnet) {
        this.device = device;
        this.profile = device.getProfile();
        this.in = in;
        this.out = out;
        this.telnet = telnet;
        this.pageLength = Integer.parseInt(profile.get("page.length", "24"));
        for (String pair : profile.get("sections", "").split(",")) {
            final String[] kv = pair.split(":");
            if (kv.length == 2) {
                sections.put(kv[0].trim(), kv[1].trim());
            }
        }
    }

    @Override
    public void run() {
        try {
            if (telnet) {
                out.write(new byte[]{(byte) IAC, (byte) WILL, ECHO, (byte) IAC, (byte) WILL, SUPPRESS_GO_AHEAD});
                if (!login()) {
                    return;
                }
            }
            writeLines(profile.get("motd", ""));
            String line;
            do {
                write(prompt());
                line = readLine(true);
            } while (line != null && execute(line.trim()));
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private boolean login() throws IOException {
        writeLines(profile.get("login.banner", ""));
        for (int attempt = 0; attempt < LOGIN_ATTEMPTS; attempt++) {
            write(profile.get("login.username", "Username: "));
            final String username = readLine(true);
            write(profile.get("login.password", "Password: "));
            final String password = readLine(false);
            if (username == null || password == null) {
                return false;
            }
            if (username.equals(device.getUsername()) && password.equals(device.getPassword())) {
                return true;
            }
            writeLines(profile.get("login.failed", "% Login invalid") + "\n");
        }
        return false;
    }

    private String prompt() {
        final String hostname = profile.getHostname();
        switch (mode) {
            case ENABLE:
                return hostname + profile.get("prompt.enable", "#");
            case CONFIGURE:
                return section == null
                        ? hostname + profile.get("prompt.configure", "(config)#")
                        : hostname + profile.get("prompt.section", "(config-%s)#").replace("%s", sectionName);
            default:
                return hostname + profile.get("prompt.base", ">");
        }
    }

    /**
     * Runs one command line; false ends the session.
     */
    private boolean execute(String command) throws IOException {
        if (command.isEmpty()) {
            return true;
        }
        if (mode == Mode.CONFIGURE) {
            configure(command);
            return true;
        }
        if (command.equals("exit") || command.equals("logout")) {
            return false;
        }
        final String pagingCommand = profile.get("paging.command", "terminal length") + " ";
        if (command.startsWith(pagingCommand) && command.substring(pagingCommand.length()).trim().matches("\\d+")) {
            pageLength = Integer.parseInt(command.substring(pagingCommand.length()).trim());
        } else if (command.equals(profile.get("enable.command", "enable"))) {
            enable();
        } else if (mode == Mode.ENABLE && command.equals(profile.get("disable.command", "disable"))) {
            mode = Mode.BASE;
        } else if (mode == Mode.ENABLE && command.equals(profile.get("configure.command", "configure terminal"))) {
            mode = Mode.CONFIGURE;
            writeLines(profile.get("configure.banner", ""));
        } else {
            final List<String> output = profile.output(command, mode == Mode.ENABLE);
            if (output == null) {
                writeLines(profile.get("unknown", "% Unknown command '%s'").replace("%s", command));
            } else {
                printPaged(output);
            }
        }
        return true;
    }

    private void enable() throws IOException {
        final String enablePassword = device.getEnablePassword();
        if (mode == Mode.BASE && enablePassword != null && !enablePassword.isEmpty()) {
            write(profile.get("login.password", "Password: "));
            final String password = readLine(false);
            if (!enablePassword.equals(password)) {
                writeLines(profile.get("enable.denied", "% Access denied"));
                return;
            }
        }
        mode = Mode.ENABLE;
    }

    private void configure(String command) {
        if (command.equals(profile.get("configure.end", "end"))) {
            mode = Mode.ENABLE;
            section = null;
        } else if (command.equals("exit")) {
            if (section == null) {
                mode = Mode.ENABLE;
            }
            section = null;
        } else if (sections.containsKey(command.split(" ")[0])) {
            section = command;
            sectionName = sections.get(command.split(" ")[0]);
            profile.configure(section, null);
        } else {
            profile.configure(section, command);
        }
    }

    /**
     * Prints the lines a page at a time unless paging is off (length 0): after each page the pager
     * waits for a key; space shows the next page, enter the next line, "q" or Ctrl-C stops.
     */
    private void printPaged(List<String> lines) throws IOException {
        final String pager = profile.get("pager", " --More-- ");
        final int erase = Integer.parseInt(profile.get("pager.erase", String.valueOf(pager.length())));
        final int perPage = Math.max(1, pageLength - 1);
        int shown = 0;
        for (String line : lines) {
            if (pageLength > 0 && shown >= perPage) {
                write(pager);
                final int key = read();
                write("\b".repeat(pager.length()) + " ".repeat(erase) + "\b".repeat(erase));
                if (key == -1 || key == 'q' || key == 'Q' || key == 3) {
                    return;
                }
                shown = key == '\r' || key == '\n' ? perPage - 1 : 0;
            }
            write(line + "\r\n");
            shown++;
        }
    }

    /**
     * Reads a line, echoing it unless it is a password; Ctrl-C drops what was typed.
     */
    private String readLine(boolean echo) throws IOException {
        final StringBuilder sb = new StringBuilder();
        for (; ; ) {
            final int c = read();
            if (c == -1) {
                return null;
            } else if (c == '\r' || c == '\n') {
                write("\r\n");
                return sb.toString();
            } else if (c == 3) {
                write("\r\n");
                return "";
            } else if (c == 8 || c == 127) {
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                    if (echo) {
                        write("\b \b");
                    }
                }
            } else if (c >= 32) {
                sb.append((char) c);
                if (echo) {
                    write(String.valueOf((char) c));
                }
            }
        }
    }

    /**
     * Reads one key: telnet commands are answered and skipped, and CR LF / CR NUL count as one CR.
     */
    private int read() throws IOException {
        for (; ; ) {
            int c = in.read();
            if (c == IAC && telnet) {
                c = in.read();
                if (c == SB) {
                    while (c != -1 && !(c == IAC && (c = in.read()) == SE)) {
                        c = in.read();
                    }
                    continue;
                } else if (c >= WILL && c <= DONT) {
                    final int option = in.read();
                    if (c == WILL) {
                        out.write(new byte[]{(byte) IAC, (byte) DONT, (byte) option});
                    } else if (c == DO && option != ECHO && option != SUPPRESS_GO_AHEAD) {
                        out.write(new byte[]{(byte) IAC, (byte) WONT, (byte) option});
                    }
                    out.flush();
                    continue;
                } else if (c != IAC) {
                    if (c == -1) {
                        return -1;
                    }
                    continue;
                }
            }
            if (c == 0 || (skipLineFeed && c == '\n')) {
                skipLineFeed = false;
                continue;
            }
            skipLineFeed = c == '\r';
            return c;
        }
    }

    private void writeLines(String text) throws IOException {
        if (!text.isEmpty()) {
            write(text.replace("\r\n", "\n").replace("\n", "\r\n") + "\r\n");
        }
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
