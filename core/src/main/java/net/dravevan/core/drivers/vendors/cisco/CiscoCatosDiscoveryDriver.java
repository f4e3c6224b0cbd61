/*
 * Discovers CatOS switches through the IOS discovery flow, but runs 'show version' in enable mode,
 * reads the model from a 'Model:' line and always reports the CatOS switch type instead of
 * choosing switch or router from the model.
 */
package net.dravevan.core.drivers.vendors.cisco;

import net.dravevan.core.drivers.cli.result.ResultBuilder;
import net.dravevan.core.drivers.cli.result.SimpleResultBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

public final class CiscoCatosDiscoveryDriver extends CiscoIosDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(CiscoCatosDiscoveryDriver.class);

    /**
     * Captures the model after 'Model:', which must start with WS-C, lazily up to a comma plus
     * space, a space, or the line end ((?m) lets $ match at each line end); 'Model: WS-C4006
     * Serial' yields WS-C4006.
     */
    private static final String MODEL_MATCHER_REGEX = "[Mm]odel\\h*:\\h*(WS-C.+?)(?m)(?:,?\\h|$)";

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return CiscoCatosSpecification.getInstance();
    }

    @Override
    protected boolean requiresEnable() {
        return true;
    }

    @Override
    protected String getModelMatcherRegex() {
        return MODEL_MATCHER_REGEX;
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.CISCO, DeviceType.CISCO_CATOS_SWITCH);
    }

}
