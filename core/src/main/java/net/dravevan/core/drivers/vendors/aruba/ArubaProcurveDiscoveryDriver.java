/*
 * Discovers Aruba-branded ProCurve switches. It inherits phase 1 and the device specification from
 * ProcurveDiscoveryDriver, supplies its own two phase 2 checks and labels the result as Aruba
 * ProCurve.
 */
package net.dravevan.core.drivers.vendors.aruba;

import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration;
import net.dravevan.core.drivers.cli.result.ResultBuilder;
import net.dravevan.core.drivers.cli.result.SimpleResultBuilder;
import net.dravevan.core.drivers.vendors.procurve.ProcurveDiscoveryDriver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

public final class ArubaProcurveDiscoveryDriver extends ProcurveDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(ArubaProcurveDiscoveryDriver.class);

    @Override
    protected Logger logger() {
        return ArubaProcurveDiscoveryDriver.log;
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration.builder()
                .p2check(Phase2Configuration.P2Check.match("getMIB \"1.3.6.1.2.1.1.1.0\"",
                        Matchers.regexp("(?i)Aruba (?:switch )?(.+?)(?: switch)?,"), 30))
                .p2check(Phase2Configuration.P2Check.match("show dhcp client vendor-specific",
                        Matchers.regexp("(?im)^Vendor Class[\\h\\-_]Id\\h*=\\h*Aruba (.+?)(?: switch|$)"), 20))
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.ARUBA, DeviceType.ARUBA_PROCURVE);
    }
}
