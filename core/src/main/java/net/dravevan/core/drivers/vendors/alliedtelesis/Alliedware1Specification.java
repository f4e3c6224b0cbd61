/*
 * Builds the specification of the AlliedWare 1 family once and shares it through getInstance. Only
 * a generic base prompt is set. Enable and configure modes are turned off, so the specification
 * has no mode commands, and pagination stays at the builder default NO.
 */
package net.dravevan.core.drivers.vendors.alliedtelesis;

import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * AlliedWare 1: commands run at the base prompt.
 */
public final class Alliedware1Specification implements DeviceFamilySpecBuilder {

    /**
     * Created when the class initialises, through the private build method, so callers never make
     * a second specification.
     */
    private static final DeviceFamilySpecification instance = new Alliedware1Specification().build();

    private DeviceFamilySpecification build() {
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.ALLIEDTELESIS_ALLIEDWARE_1)
                .basePrompt(new GenericBasePrompt())
                .supportsEnableMode(false)
                .supportsConfigureMode(false)
                .build();
    }

    public static DeviceFamilySpecification getInstance() {
        return instance;
    }
}
