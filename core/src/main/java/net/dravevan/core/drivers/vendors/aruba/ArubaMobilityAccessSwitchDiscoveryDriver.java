/*
 * Discovers Aruba Mobility Access Switches by reusing the controller driver's phase 1 and shared
 * patterns. It replaces only the phase 2 model regex and labels the result as a Mobility Access
 * Switch.
 */
package net.dravevan.core.drivers.vendors.aruba;

import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration;
import net.dravevan.core.drivers.cli.result.ResultBuilder;
import net.dravevan.core.drivers.cli.result.SimpleResultBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

public final class ArubaMobilityAccessSwitchDiscoveryDriver extends ArubaWifiControllerDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(ArubaMobilityAccessSwitchDiscoveryDriver.class);

    @Override
    protected Logger logger() {
        return ArubaMobilityAccessSwitchDiscoveryDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return ArubaMobilityAccessSwitchSpecification.getInstance();
    }

    /**
     * Uses the same command and "Aruba Operating System" search as the controller, but the model
     * must start with S and digits. The patterns are spliced in as their source text. For "ArubaOS
     * (MODEL: ArubaS1234-56X), Version", "Aruba" is dropped and the lazy -.*? grows until a ")"
     * follows, capturing "S1234-56X".
     */
    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration.builder()
                .requiresEnable(true)
                .p2check(Phase2Configuration.P2Check.matchAndFind("show version",
                        Matchers.regexp("(?i)ArubaOS.+MODEL: (?:Aruba)?(S\\d+(?:-.*?)?"
                                + MODEL_SUFFIXES
                                + "|"
                                + ADDITIONAL_MODELS
                                + ")[), ]"),
                        30, PHASE2_REGEX))
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.ARUBA, DeviceType.ARUBA_MOBILITY_ACCESS_SWITCH);
    }
}
