/*
 * Identifies Cisco IOS devices in two phases run by the shared discovery driver: a prompt check,
 * then 'show version', whose output must contain 'cisco' in any case and from which a model is
 * extracted by regex. The result builder maps that model to switch or router. requiresEnable and
 * getModelMatcherRegex are hooks read by phase2Configuration; the CatOS subclass overrides both.
 */
package net.dravevan.core.drivers.vendors.cisco;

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

public class CiscoIosDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(CiscoIosDiscoveryDriver.class);

    private static final Pattern PHASE2_REGEX = Pattern.compile("(?i)cisco");

    /**
     * For 'Cisco WS-C3750-24P (PowerPC405) processor (revision K0) with 118784K bytes of memory'
     * the lazy group captures WS-C3750-24P, the text from after 'Cisco ' to the next space; a
     * parenthesised part and 'memory' must follow later.
     */
    private static final String MODEL_MATCHER_REGEX = "[Cc]isco (.+?) .* ?\\(.+\\) ?.* ?(?:processor)?.+memory";

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return CiscoIosSpecification.getInstance();
    }

    /**
     * The check is case-sensitive, so an identity that contains only 'cisco' in lower case is
     * rejected.
     */
    @Override
    public boolean serverIdentityCheck(final String identity) {
        return identity.contains("Cisco");
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true)
                .promptPotential(10)
                .build();
    }

    /**
     * Read by phase2Configuration, so a subclass can switch the 'show version' check to enable
     * mode by overriding this alone.
     */
    protected boolean requiresEnable() {
        return false;
    }

    protected String getModelMatcherRegex() {
        return MODEL_MATCHER_REGEX;
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration.builder()
                .requiresEnable(requiresEnable())
                .p2check(Phase2Configuration.P2Check.matchAndFind(
                        "show version",
                        Matchers.regexp(getModelMatcherRegex()),
                        30,
                        PHASE2_REGEX))
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.CISCO, null) {
            @Override
            public DeviceType discoveredType(final String model) {
                // String.matches needs the whole model to fit one alternative. WS-C3750-24P and
                // C2960X become switches, since the trailing class accepts any character, while
                // C881 (three digits) or ISR4331 fall through to router.
                if (model.matches("^SM.+" +
                        "|^WS.+" +
                        "|^ME.+" +
                        "|^CDB.+" +
                        "|^C\\d{4}[\\D\\S]*")) {
                    return DeviceType.CISCO_IOS_SWITCH;
                }
                return DeviceType.CISCO_IOS_ROUTER;
            }
        };
    }
}
