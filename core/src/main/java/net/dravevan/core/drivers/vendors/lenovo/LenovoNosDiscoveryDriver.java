/*
 * Discovers Lenovo NOS switches in two phases: phase 1 checks the prompt and optionally looks for
 * a "Lenovo <family> <model>" banner, and phase 2 sends "show sys-info" and requires the same
 * pattern. The result builder keeps the model match from discoveredModel and then picks one of
 * three Lenovo types from the whole matched text, failing for any other text.
 */
package net.dravevan.core.drivers.vendors.lenovo;

import java.util.regex.MatchResult;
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

public class LenovoNosDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(LenovoNosDiscoveryDriver.class);
    /**
     * Group 1 is the model, taken lazily up to the first period or the end of a line; (?m) is on
     * only around that end so $ stops at a line break, e.g. "Lenovo RackSwitch X1." gives "X1".
     */
    private static final Pattern MODEL_REGEX = Pattern.compile("Lenovo (?:Rack ?[Ss]witch|Flex ?System ?Fabric|Think[Ss]ystem) (.+?)(?m)(?:\\.|$)(?-m)");

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return LenovoNosSpecification.getInstance();
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true)
                .promptPotential(10)
                .optionalRegex(Phase1Configuration.P1RegexCheck.find(MODEL_REGEX, 30))
                .build();
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration.builder()
                .p2check(Phase2Configuration.P2Check.match("show sys-info", Matchers.regexp(getModelRegex()), 30))
                .build();
    }

    /**
     * Only phase 2 reads the pattern through this method; phase 1 uses MODEL_REGEX directly, so an
     * override changes phase 2 alone.
     */
    protected Pattern getModelRegex() {
        return MODEL_REGEX;
    }

    @Override
    protected ResultBuilder resultBuilder() {
        // No fixed device type is given; discoveredType below decides it from the stored match.
        return new SimpleResultBuilder(DeviceVendor.LENOVO, null) {

            // discoveredType reads this match, so discoveredModel must have run first for the same
            // result, or modelMatch is null.
            MatchResult modelMatch;

            @Override
            public DeviceType discoveredType(String model) {
                // Branches are tried in order on the lowercased whole match, so text holding
                // "flex", "fabric" and "switch" counts as Flex System Fabric; "Lenovo Rack Switch
                // X1" gives RackSwitch.
                if (modelMatch.group().toLowerCase().contains("flex") && modelMatch.group().toLowerCase().contains("fabric")) {
                    return DeviceType.LENOVO_FLEX_SYSTEM_FABRIC;
                } else if (modelMatch.group().toLowerCase().contains("rack") && modelMatch.group().toLowerCase().contains("switch")) {
                    return DeviceType.LENOVO_RACKSWITCH;
                } else if (modelMatch.group().toLowerCase().contains("flex") && modelMatch.group().toLowerCase().contains("switch")) {
                    return DeviceType.LENOVO_FLEXSWITCH;
                } else
                    throw new RuntimeException("Unhandled result in device type identification");
            }

            @Override
            public String discoveredModel(MatchResult result) {
                modelMatch = result; //keep the match so the device type can be identified from the whole matched text
                return super.discoveredModel(result);
            }
        };
    }
}
