package net.dravevan.core.service.discovery.processor;

/**
 * Discovery step for a device's extended information. No discovery driver of this project defines
 * commands for it, and the discovery result has no place for it, so the step has nothing to run.
 */
public final class DeviceExtendedInfoDiscoveryProcessor extends AbstractDiscoveryProcessor {
}
