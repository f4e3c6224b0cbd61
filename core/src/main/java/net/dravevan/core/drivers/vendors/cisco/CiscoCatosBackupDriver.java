/*
 * Backs up CatOS switches with the retrieval, completeness check, formatting and masking inherited
 * from the IOS backup driver, changing only the logger and the device family specification that
 * supplies prompts and paging.
 */
package net.dravevan.core.drivers.vendors.cisco;

import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CiscoCatosBackupDriver extends CiscoIosBackupDriver {

    private static final Logger log = LoggerFactory.getLogger(CiscoCatosBackupDriver.class);

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return CiscoCatosSpecification.getInstance();
    }
}
