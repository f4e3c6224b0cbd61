package net.dravevan.core.drivers.cli.result;

import java.util.regex.MatchResult;

import lombok.Getter;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

/**
 * A fixed vendor and type, the model taken from group 1 of the match. Subclasses derive the type
 * from the model.
 */
public class SimpleResultBuilder implements ResultBuilder {

    @Getter
    private final DeviceVendor vendor;
    /**
     * May be null when discoveredType derives it.
     */
    private final DeviceType type;

    public SimpleResultBuilder(DeviceVendor vendor, DeviceType type) {
        this.vendor = vendor;
        this.type = type;
    }

    @Override
    public DeviceType discoveredType(String model) {
        return type;
    }

    @Override
    public String discoveredModel(MatchResult result) {
        return result.groupCount() > 0 ? result.group(1) : null;
    }
}
