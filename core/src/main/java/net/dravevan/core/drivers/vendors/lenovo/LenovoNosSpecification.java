/*
 * Builds, once, the shared specification for the RackSwitch, Flex System Fabric and FlexSwitch
 * types, the three types the Lenovo discovery driver can report, through the inherited build
 * method.
 */
package net.dravevan.core.drivers.vendors.lenovo;

import com.google.common.collect.Sets;

import lombok.Getter;

import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

public final class LenovoNosSpecification extends LenovoNosAbstractSpecification implements DeviceFamilySpecBuilder {

    @Getter
    private static final DeviceFamilySpecification instance = new LenovoNosSpecification()
            .build(Sets.newHashSet(DeviceType.LENOVO_RACKSWITCH, DeviceType.LENOVO_FLEX_SYSTEM_FABRIC, DeviceType.LENOVO_FLEXSWITCH));

}
