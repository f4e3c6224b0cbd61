package net.dravevan.core.drivers.cli.result;

import java.util.regex.MatchResult;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

/**
 * Turns a phase 2 match into the discovered vendor, model and type. discoveredModel is called
 * before discoveredType, on the same instance.
 */
public interface ResultBuilder {

    DeviceVendor getVendor();

    String discoveredModel(MatchResult result);

    DeviceType discoveredType(String model);
}
