/*
 * Checks that the four prompt registries and the family specification holder load. It then checks
 * that each CLI discovery driver's specification is the very object the holder returns for each
 * device type the driver claims. A second test runs a sample Cisco IOS configuration through the
 * backup driver's stripping and compares the exact text that comes back.
 */
package net.dravevan.core.drivers.vendors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.stream.Stream;

import net.dravevan.core.cli.prompts.registries.BasePromptRegistry;
import net.dravevan.core.cli.prompts.registries.ConfigurePromptRegistry;
import net.dravevan.core.cli.prompts.registries.EnablePromptRegistry;
import net.dravevan.core.cli.prompts.registries.SectionPromptRegistry;
import net.dravevan.core.configuration.cli.DiscoveryDriverSet;
import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.drivers.definitions.CliDeviceFamilySpecificationHolder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosBackupDriver;

import org.junit.jupiter.api.Test;

import software.pritanor.core_api.shared.DeviceType;

class VendorRegistriesTest {

    @Test
    void registriesLoadAndResolveEveryFamilyOfTheDrivers() {
        assertNotNull(BasePromptRegistry.getInstance());
        assertNotNull(EnablePromptRegistry.getInstance());
        assertNotNull(SectionPromptRegistry.getInstance());
        assertNotNull(ConfigurePromptRegistry.getInstance());

        CliDeviceFamilySpecificationHolder holder = CliDeviceFamilySpecificationHolder.getInstance();
        // The test expects exactly 13 discovery drivers, so adding or removing one changes this
        // count; the loop below then walks whatever set is registered.
        assertEquals(13, DiscoveryDriverSet.INSTANCE.getCliDiscoveryDrivers().size());
        for (CliDiscoveryDriver driver : DiscoveryDriverSet.INSTANCE.getCliDiscoveryDrivers()) {
            DeviceFamilySpecification spec = driver.deviceSpecification();
            // Each driver must claim at least one device type. The driver's simple class name is
            // the failure message, so a failure names the driver.
            assertFalse(spec.getCompatibleDeviceTypes().isEmpty(), driver.getClass().getSimpleName());
            // This uses assertSame, not assertEquals, so the holder must return the same
            // specification object the driver reports. Two different specifications that claim one
            // type cannot both pass this check.
            spec.getCompatibleDeviceTypes().forEach(type -> assertSame(spec, holder.getDeviceSpecificationOf(type), type.name()));
        }
        // the types the discovery drivers report, and those the backup of Cisco IOS branches on
        Stream.of(DeviceType._6WIND_TURBO_ROUTER, DeviceType.ALLIEDTELESIS_ALLIEDWARE_1, DeviceType.ARUBA_PROCURVE,
                        DeviceType.CISCO_IOS_ROUTER, DeviceType.CISCO_IOS_SWITCH, DeviceType.CISCO_CATOS_SWITCH,
                        DeviceType.CISCO_SMB_VAR2, DeviceType.LENOVO_FLEXSWITCH, DeviceType.ARUBA_MOBILITY_ACCESS_SWITCH)
                .forEach(type -> assertNotNull(holder.getDeviceSpecificationOf(type), type.name()));
    }

    @Test
    void ciscoBackupRedactsSecretsAndKeepsTheRest() throws Exception {
        String stripped = new CiscoIosBackupDriver().stripSensitiveData("hostname R1\n"
                + "enable secret 5 $1$abc$xyz\n"
                + "username admin privilege 15 password 0 cisco123\n"
                + "snmp-server community public RO\n"
                + "line vty 0 4\n password 7 0822455D0A16\n");

        // Only the secret values become -REDACTED-. The keywords, the numbers in front of the
        // values and trailing words such as RO stay, and lines that carry no secret pass through
        // unchanged.
        assertEquals("hostname R1\n"
                + "enable secret 5 -REDACTED-\n"
                + "username admin privilege 15 password 0 -REDACTED-\n"
                + "snmp-server community -REDACTED- RO\n"
                + "line vty 0 4\n password 7 -REDACTED-\n", stripped);
    }
}
