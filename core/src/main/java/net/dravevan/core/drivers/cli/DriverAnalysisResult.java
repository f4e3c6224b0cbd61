package net.dravevan.core.drivers.cli;

import lombok.Getter;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

/**
 * What a discovery driver found: its potential (how likely the device is its family) and, once
 * discovered, the vendor, type and model.
 */
@Getter
public final class DriverAnalysisResult {

    private int potential;
    private DeviceVendor vendor;
    private DeviceType type;
    private String model;

    public DriverAnalysisResult(int potential) {
        this.potential = potential;
    }

    public DriverAnalysisResult(int potential, DeviceVendor vendor, DeviceType type, String model) {
        this.potential = potential;
        this.vendor = vendor;
        this.type = type;
        this.model = model;
    }

    public void increasePotentialBy(int value) {
        potential += value;
    }

    /**
     * True once the type is known.
     */
    public boolean isDiscovered() {
        return type != null;
    }
}
