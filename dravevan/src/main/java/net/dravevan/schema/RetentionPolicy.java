package net.dravevan.schema;

/**
 * Object retention policy
 */
public enum RetentionPolicy {

    /**
     * Remove entities older than {retention:value} days.
     * Shorter values keep fewer entities, longer more.
     */
    DELETE_ENTITIES_OLDER_THAN_X_DAYS(90),

    /**
     * Keeps last X entities where X is equal to {retention:X}
     * regardless of the age. Lower values retain fewer, higher retain
     * more.
     */
    KEEP_LAST_ENTITIES(10);

    /**
     * Starting retention value for this policy: 90 days, or the last 10 entities.
     */
    private final int defaultValue;

    public int getDefaultValue() {
        return defaultValue;
    }

    RetentionPolicy(int defaultValue) {
        this.defaultValue = defaultValue;
    }

}
