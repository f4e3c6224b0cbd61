package net.dravevan.core.service.discovery.processor;

/**
 * Discovery step for a device's firmware data. No discovery driver of this project defines
 * commands for it, and the discovery result has no place for it, so the step has nothing to run.
 */
public final class DeviceFirmwareDataDiscoveryProcessor extends AbstractDiscoveryProcessor {
}
