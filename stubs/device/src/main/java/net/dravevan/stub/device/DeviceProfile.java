/*
 * Part of the network-device stand-in (stubs/device): reads a device profile, i.e. the settings of
 * the imitated device family followed by one "[command]" block per command output, and keeps the
 * running configuration that configure mode changes.
 */
package net.dravevan.stub.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

final class DeviceProfile {

    private final Properties settings = new Properties();
    private final Map<String, List<String>> outputs = new HashMap<>();
    private final Set<String> enableOnly = new HashSet<>();
    /**
     * The block shown by the command named in the setting "running"; null when there is none.
     */
    private final List<String> running;
    private volatile String hostname;

    /**
     * Loads a profile file, or else the bundled profile of that name (e.g. "cisco-ios").
     */
    static DeviceProfile load(String nameOrPath) throws IOException {
        final Path file = Paths.get(nameOrPath);
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new DeviceProfile(reader);
            }
        }
        final InputStream in = DeviceProfile.class.getResourceAsStream("/profiles/" + nameOrPath + ".profile");
        if (in == null) {
            throw new IllegalArgumentException("No device profile '" + nameOrPath + "'");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new DeviceProfile(reader);
        }
    }

    private DeviceProfile(Reader reader) throws IOException {
        final List<String> lines = new BufferedReader(reader).lines().collect(Collectors.toList());
        int i = 0;
        final StringBuilder head = new StringBuilder();
        while (i < lines.size() && !lines.get(i).startsWith("[")) {
            head.append(lines.get(i++)).append('\n');
        }
        settings.load(new StringReader(head.toString()));

        // "[show running-config | show run] enable": aliases, and "enable" when only enable mode has it
        while (i < lines.size()) {
            final String header = lines.get(i++);
            final int end = header.lastIndexOf(']');
            final boolean enable = header.substring(end + 1).trim().equals("enable");
            final List<String> block = new ArrayList<>();
            while (i < lines.size() && !lines.get(i).startsWith("[")) {
                block.add(lines.get(i++));
            }
            while (!block.isEmpty() && block.get(block.size() - 1).isEmpty()) {
                block.remove(block.size() - 1);
            }
            for (String name : header.substring(1, end).split("\\|")) {
                outputs.put(name.trim(), block);
                if (enable) {
                    enableOnly.add(name.trim());
                }
            }
        }
        running = outputs.get(get("running", ""));
        hostname = get("hostname", "Device");
    }

    String get(String key, String defaultValue) {
        return settings.getProperty(key, defaultValue);
    }

    String getHostname() {
        return hostname;
    }

    /**
     * The output of a command, or null when the device does not know it in that mode.
     */
    synchronized List<String> output(String command, boolean enableMode) {
        final List<String> block = outputs.get(command);
        if (block == null || (!enableMode && enableOnly.contains(command))) {
            return null;
        }
        return new ArrayList<>(block);
    }

    /**
     * Applies a configure-mode command to the running configuration. With a section (e.g.
     * "interface Vlan1") the command goes into that section's indented block, which is created when
     * missing; a null command only makes sure the section exists. "no X" removes X.
     */
    synchronized void configure(String section, String command) {
        if (running == null) {
            return;
        }
        if (section == null) {
            if (command.startsWith("hostname ")) {
                hostname = command.substring("hostname ".length()).trim();
                int at = 0;
                while (at < running.size() && !running.get(at).startsWith("hostname ")) {
                    at++;
                }
                if (at < running.size()) {
                    running.set(at, "hostname " + hostname);
                } else {
                    running.add(endIndex(), "hostname " + hostname);
                }
            } else if (command.startsWith("no ")) {
                final int at = running.indexOf(command.substring(3).trim());
                while (at >= 0 && at + 1 < running.size() && running.get(at + 1).startsWith(" ")) {
                    running.remove(at + 1);
                }
                if (at >= 0) {
                    running.remove(at);
                }
            } else if (!running.contains(command)) {
                running.add(endIndex(), command);
            }
            return;
        }
        int at = running.indexOf(section);
        if (at < 0) {
            at = endIndex();
            running.add(at, section);
            running.add(at + 1, "!");
        }
        int blockEnd = at + 1;
        while (blockEnd < running.size() && running.get(blockEnd).startsWith(" ")) {
            blockEnd++;
        }
        if (command == null) {
            return;
        }
        final List<String> block = running.subList(at + 1, blockEnd);
        if (command.startsWith("no ")) {
            block.remove(" " + command.substring(3).trim());
        } else if (!block.contains(" " + command)) {
            block.add(" " + command);
        }
    }

    /**
     * Where new top-level lines go: before the closing "end" line, else at the end.
     */
    private int endIndex() {
        final int end = running.lastIndexOf("end");
        return end >= 0 ? end : running.size();
    }
}
