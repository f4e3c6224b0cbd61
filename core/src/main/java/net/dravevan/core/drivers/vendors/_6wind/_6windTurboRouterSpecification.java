/*
 * Builds the specification of the 6WIND Turbo Router family once and shares it through
 * getInstance. Commands run at a generic base prompt. Enable and configure modes are not
 * supported, so the specification sets no other prompts and no mode commands, and pagination keeps
 * the builder default NO.
 */
package net.dravevan.core.drivers.vendors._6wind;

import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * 6WIND Turbo Router: commands run at the base prompt.
 */
public final class _6windTurboRouterSpecification implements DeviceFamilySpecBuilder {

  /**
   * Built during class initialisation, so every getInstance call returns this same object.
   */
  private static final DeviceFamilySpecification instance = new _6windTurboRouterSpecification().build();

  private DeviceFamilySpecification build() {
    return DeviceFamilySpecification.builder()
        .compatibleDevice(DeviceType._6WIND_TURBO_ROUTER)
        .basePrompt(new GenericBasePrompt())
        .supportsEnableMode(false)
        .supportsConfigureMode(false)
        .build();
  }

  public static DeviceFamilySpecification getInstance() {
    return instance;
  }
}
