/*
 * Identifies Array load balancers. Phase 1 checks the prompt and searches for the vendor pattern.
 * Phase 2 enters enable mode, runs "show version", takes the model from its Model line and also
 * searches the output for the vendor pattern. The result is labelled as an Array load balancer.
 */
package net.dravevan.core.drivers.vendors.array;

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

public final class ArrayDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(ArrayDiscoveryDriver.class);

    /**
     * Case-insensitive, it matches "ArrayOS", "Array Networks", "ArrayNetwork" and similar, where
     * \h? allows one optional space or tab. Both phases use it, so editing it changes both checks.
     */
    private static final Pattern VENDOR_PATTERN = Pattern.compile("(?i)ArrayOS|Array\\h?Networks?");

    @Override
    protected Logger logger() {
        return ArrayDiscoveryDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return ArraySpecification.getInstance();
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true).promptPotential(10)
                .optionalRegex(Phase1Configuration.P1RegexCheck.find(VENDOR_PATTERN, 10))
                .build();
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration.builder()
                .requiresEnable(true)
                .p2check(Phase2Configuration.P2Check.matchAndFind("show version",
                        Matchers.regexp("(?im)^\\h*Model\\h*:\\h*(?:Array )?(APV\\h?.+?)(?:,?\\h|$)"), 30,
                        VENDOR_PATTERN))
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.ARRAY, DeviceType.ARRAY_LOAD_BALANCER);
    }
}
