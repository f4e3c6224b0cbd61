package net.dravevan.schema;

/**
 * Type used to distinguish between various types of background jobs.
 *
 */
public enum JobType {

    /**
     * Used to represent absence of any job
     */
    NONE,
    DISCOVERY,
    BACKUP,
    /**
     * IMPORT is the value ImportHistoryJob.builder() always sets.
     */
    IMPORT

}
