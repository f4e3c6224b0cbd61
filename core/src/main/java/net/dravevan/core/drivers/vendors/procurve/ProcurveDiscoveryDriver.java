package net.dravevan.core.drivers.vendors.procurve;

import net.dravevan.core.drivers.cli.ConfigurableCliDiscoveryDriver;
import net.dravevan.core.drivers.cli.configurations.Phase1Configuration;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

/**
 * Shared base of the ProCurve discovery drivers: the prompt check of phase 1 and the ProCurve
 * device specification. Subclasses supply phase 2 and the result type.
 */
public abstract class ProcurveDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return ProcurveSpecification.getInstance();
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true)
                .promptPotential(10)
                .build();
    }
}
