/*
 * Recognises Netelastic vBNG devices: phase 1 only checks the prompt, and phase 2 enters enable
 * mode, runs "show sys-info" and looks for a netelastic vBNG line. A match is reported with a
 * fixed vendor and type.
 */
package net.dravevan.core.drivers.vendors.netelastic;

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
 * <p>
 * Discovery driver for Netelastic vBNG devices.
 */
public final class NetelasticDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(NetelasticDiscoveryDriver.class);

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return NetelasticSpecification.getInstance();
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
        // The pattern is case-insensitive and multiline only for ^, so the line may start with
        // spaces, then "netelastic", then a space, hyphen or underscore; group 1 takes "vBNG" and
        // the rest of that line, e.g. "vBNG X1" from "  NETELASTIC-vBNG X1".
        return Phase2Configuration.builder()
                .requiresEnable(true)
                .p2check(Phase2Configuration.P2Check.match("show sys-info", Matchers.regexp("(?im)^(?-m)\\h*netelastic[\\h\\-_](vBNG.+)"), 30))
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.NETELASTIC, DeviceType.NETELASTIC_VBNG);
    }
}
