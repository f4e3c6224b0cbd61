/*
 * Identifies Opengear console servers in two phases set up for ConfigurableCliDiscoveryDriver.
 * Phase 1 checks the prompt and searches the first output for a line starting with OpenGear. Phase
 * 2 reads /etc/version and /etc/config.xml and pulls out a model name that begins with CM. Results
 * go through a SimpleResultBuilder fixed to the Opengear vendor and console-server type, and the
 * device specification is the shared Opengear singleton.
 */
package net.dravevan.core.drivers.vendors.opengear;

import java.util.regex.Pattern;

import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.drivers.cli.ConfigurableCliDiscoveryDriver;
import net.dravevan.core.drivers.cli.configurations.Phase1Configuration;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration;
import net.dravevan.core.drivers.cli.result.ResultBuilder;
import net.dravevan.core.drivers.cli.result.SimpleResultBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

/**
 * Discovery driver for obtaining basic information from Opengear console servers
 *
 */
public class OpengearConsoleServerDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(OpengearConsoleServerDiscoveryDriver.class);

    /**
     * Case-insensitive and multiline, so OpenGear matches at the start of any line after optional
     * spaces or tabs, e.g. "  opengear".
     */
    private static final Pattern OPENGEAR_PATTERN = Pattern.compile("(?im)^\\h*OpenGear");
    /**
     * Adds an optional slash and a lazily captured CM model that ends at an optional comma plus
     * whitespace, or at line end; for "OpenGear/CM7148, Version 4" group 1 is "CM7148".
     */
    private static final Pattern OPENGEAR_PATTERN_P2 = Pattern.compile(OPENGEAR_PATTERN.pattern() + "/?(CM.+?)(?:,?\\h|$)");

    @Override
    protected Logger logger() {
        return OpengearConsoleServerDiscoveryDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return OpengearConsoleServerSpecification.getInstance();
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true)
                .promptPotential(20)
                .optionalRegex(
                        Phase1Configuration.P1RegexCheck.find(OPENGEAR_PATTERN, 20)
                )
                .build();
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        // The first check's expect matcher is built from the same text as OPENGEAR_PATTERN_P2
        // rather than from that field, so an edit to one must be copied to the other. The second
        // check reads the model from a whole line of the form <model>CM...</model> in
        // /etc/config.xml, e.g. "<model>CM7148</model>" gives CM7148.
        return Phase2Configuration.builder()
                .p2check(Phase2Configuration.P2Check.matchAndFind("cat /etc/version",
                        Matchers.regexp(OPENGEAR_PATTERN.pattern() + "/?(CM.+?)(?:,?\\h|$)"),
                        20,
                        OPENGEAR_PATTERN_P2)
                )
                .p2check(Phase2Configuration.P2Check.match("cat /etc/config.xml",
                        Matchers.regexp("(?im)^\\h*<model>(CM.+?)</model>\\h*$"),
                        30)
                )
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.OPENGEAR, DeviceType.OPENGEAR_CONSOLE_SERVER);
    }
}
