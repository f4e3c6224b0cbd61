/*
 * Recognises a device of this family from a prompt check in phase one and a single command in
 * phase two, and reports fixed vendor and type constants on success.
 */
package net.dravevan.core.drivers.vendors.accedian;

import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.drivers.cli.ConfigurableCliDiscoveryDriver;
import net.dravevan.core.drivers.cli.configurations.Phase1Configuration;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration.P2Check;
import net.dravevan.core.drivers.cli.result.ResultBuilder;
import net.dravevan.core.drivers.cli.result.SimpleResultBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

public final class AccedianDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(AccedianDiscoveryDriver.class);

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return AccedianSpecification.getInstance();
    }

    /**
     * Only the prompt is checked here, with potential 20; no banner regexes are added.
     */
    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration
                .builder()
                .checkPrompt(true)
                .promptPotential(20)
                .build();
    }

    /**
     * (?i) stays on after (?-m) turns multiline off, so case is ignored throughout. For a line '
     * Product-Name : AMN-1000', the group captures 'AMN-1000'. The separator between Product and
     * Name may be absent, a space, a hyphen or an underscore.
     */
    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration
                .builder()
                .p2check(P2Check.match(
                        "board show info",
                        Matchers.regexp("(?im)^(?-m)\\h*Product[\\h\\-_]?Name\\h*:\\h*(AMN.+)"),
                        20)
                )
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.ACCEDIAN, DeviceType.ACCEDIAN_METRONID);
    }
}
