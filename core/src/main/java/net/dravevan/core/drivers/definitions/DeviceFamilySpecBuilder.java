package net.dravevan.core.drivers.definitions;

/**
 * Marks the classes that build a {@link DeviceFamilySpecification}. It declares no build method:
 * the implementers keep theirs private or take it from a vendor parent with its own arguments.
 */
public interface DeviceFamilySpecBuilder {
}
