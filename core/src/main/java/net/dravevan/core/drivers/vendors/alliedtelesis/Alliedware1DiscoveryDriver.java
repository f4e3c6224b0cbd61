/*
 * Recognises AlliedWare devices for CLI discovery by filling in the configuration hooks of
 * ConfigurableCliDiscoveryDriver. Phase 1 checks the prompt and searches the session text for the
 * literal "AlliedWare". Phase 2 runs "show system" and pulls the model from the board table. The
 * result is labelled Allied Telesis AlliedWare 1.
 */
package net.dravevan.core.drivers.vendors.alliedtelesis;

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

public class Alliedware1DiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(Alliedware1DiscoveryDriver.class);
    private static final Pattern PHASE1_REGEX = Pattern.compile("AlliedWare");

    @Override
    protected Logger logger() {
        return Alliedware1DiscoveryDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return Alliedware1Specification.getInstance();
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true).promptPotential(10)
                .optionalRegex(Phase1Configuration.P1RegexCheck.find(Alliedware1DiscoveryDriver.PHASE1_REGEX, 30))
                .build();
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        // The regex skips the "Board Name" header line (with up to 50 more characters on it) and
        // the dashed rule under it, then reads the first table row. The optional token decides
        // which column is captured: "A 1 B C D" captures B, while "A 1 B C D E" captures C. The
        // last column needs at least two spaces before it, and (?m)$ anchors the row at its own
        // line end.
        return Phase2Configuration.builder()
                .p2check(Phase2Configuration.P2Check.match("show system",
                        Matchers.regexp("(?:Board Name\\h+.{0,50}(?:\\r\\n|\\n|\\r)[-]+ ?(?:\\r\\n|\\n|\\r))\\S+ +\\d+ +(?:\\S+ +)?(\\S+) +\\S+ + \\S+ *(?m)$(?-m)"), 20))
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.ALLIED_TELESIS, DeviceType.ALLIEDTELESIS_ALLIEDWARE_1);
    }
}
