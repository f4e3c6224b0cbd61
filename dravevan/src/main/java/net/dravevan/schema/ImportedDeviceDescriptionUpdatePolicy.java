package net.dravevan.schema;

/**
 * Type used to distinguish what description policy is selected by user for imported devices.
 *
 */
public enum ImportedDeviceDescriptionUpdatePolicy {
    ALWAYS("Always"),
    IF_EMPTY("If empty"),
    NEVER("Never");

    /**
     * Label shown to users, e.g. IF_EMPTY gives "If empty".
     */
    private final String humanizedValue;

    ImportedDeviceDescriptionUpdatePolicy(String humanizedValue) {
        this.humanizedValue = humanizedValue;
    }

    public String getHumanizedValue() {
        return this.humanizedValue;
    }
}
