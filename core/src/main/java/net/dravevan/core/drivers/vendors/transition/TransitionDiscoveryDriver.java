/*
 * Recognizes Transition switches for ConfigurableCliDiscoveryDriver. Phase 1 relies on the prompt
 * check alone, with no regex on the first output. Phase 2 enters enable mode, runs show version,
 * captures the Product ID value and also looks for a Bluegill Software ID. A positive result is
 * reported as the Transition vendor and switch type through SimpleResultBuilder.
 */
package net.dravevan.core.drivers.vendors.transition;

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

public final class TransitionDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(TransitionDiscoveryDriver.class);

    /**
     * Case-insensitive per line, and the separator may be a space, tab, hyphen or underscore, so
     * "Software-ID : Bluegill" and "software_id:bluegill" both match.
     */
    private static final Pattern PHASE2_PATTERN = Pattern.compile("(?im)^\\h*Software[\\h\\-_]ID\\h*:\\h*Bluegill");

    @Override
    protected Logger logger() {
        return TransitionDiscoveryDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return TransitionSpecification.getInstance();
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true)
                .promptPotential(10)
                .build();
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        // The captured group is the rest of the Product ID line after the colon and any leading
        // spaces, e.g. "Product ID: X1234" yields X1234.
        return Phase2Configuration.builder()
                .requiresEnable(true)
                .p2check(Phase2Configuration.P2Check.matchAndFind("show version",
                        Matchers.regexp("(?im)^\\h*Product[\\h\\-_]ID\\h*:\\h*(.+?)$"),
                        30,
                        PHASE2_PATTERN)
                )
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.TRANSITION, DeviceType.TRANSITION_SWITCH);
    }
}
