/*
 * Backs up Aruba Mobility Access Switches with the behaviour inherited from
 * ArubaWifiControllerBackupDriver. It overrides only the logger and the device specification,
 * which pairs the controller prompt set with the switch device type.
 */
package net.dravevan.core.drivers.vendors.aruba;

import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ArubaMobilityAccessSwitchBackupDriver extends ArubaWifiControllerBackupDriver {

    private static final Logger log = LoggerFactory.getLogger(ArubaMobilityAccessSwitchBackupDriver.class);

    @Override
    protected Logger logger() {
        return ArubaMobilityAccessSwitchBackupDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return ArubaMobilityAccessSwitchSpecification.getInstance();
    }
}
