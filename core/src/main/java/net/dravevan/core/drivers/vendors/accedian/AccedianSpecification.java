/*
 * Describes this device family once: one compatible device type, its base prompt, and no support
 * for enable or configure mode.
 */
package net.dravevan.core.drivers.vendors.accedian;

import net.dravevan.core.cli.prompts.base.AccedianBasePrompt;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

public final class AccedianSpecification implements DeviceFamilySpecBuilder {

    /**
     * Built during class initialisation, so build() runs exactly once and every getInstance() call
     * returns this same object.
     */
    private static final DeviceFamilySpecification instance = new AccedianSpecification().build();

    private DeviceFamilySpecification build() {
        return DeviceFamilySpecification
                .builder()
                .compatibleDevice(DeviceType.ACCEDIAN_METRONID)
                .basePrompt(new AccedianBasePrompt())
                .supportsEnableMode(false)
                .supportsConfigureMode(false)
                .build();
    }

    public static DeviceFamilySpecification getInstance() {

        return instance;
    }
}
