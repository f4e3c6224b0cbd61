/*
 * Discovers Cisco small-business switches. After a prompt check, 'show version' runs in enable
 * mode; its output must contain Cisco, switch and software in that order, and the model number
 * line supplies the model. Every match is reported as the one fixed SMB device type.
 */
package net.dravevan.core.drivers.vendors.cisco;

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

public final class CiscoSmb2DiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(CiscoSmb2DiscoveryDriver.class);

    /**
     * Case-insensitive and allows any text between the three words, but '.' stops at line breaks,
     * so all three must sit on one line.
     */
    private static final Pattern PHASE2_REGEX = Pattern.compile("(?i)Cisco.+switch.+software");

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return CiscoSmb2Specification.getInstance();
    }

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true)
                .promptPotential(10)
                .build();
    }

    /**
     * The label matches in any case, then (?-i) makes the model case-sensitive: C or S, one to
     * three of B, E, F, G or X, then the rest of the line taken possessively. At least one space
     * must follow the colon; 'model number : SG300-28' yields SG300-28.
     */
    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration.builder()
                .requiresEnable(true)
                .p2check(Phase2Configuration.P2Check.matchAndFind("show version",
                        Matchers.regexp("(?i)Model Number\\h*?: +?(?-i)([CS][BEFGX]{1,3}.++)"),
                        30, PHASE2_REGEX))
                .build();
    }

    @Override
    protected ResultBuilder resultBuilder() {
        return new SimpleResultBuilder(DeviceVendor.CISCO, DeviceType.CISCO_SMB_VAR2);
    }
}
