/*
 * Holds retention settings for history jobs; every field comes from the Retention parent. copy
 * produces a new, separate instance carrying the same values.
 */
package net.dravevan.schema;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Entity which represents retention configuration for history jobs
 *
 */
@Entity
@Table(name = "history_jobs_retention")
public class HistoryJobsRetention extends Retention {

    @Override
    public HistoryJobsRetention copy() {
        // Copies the id, createTime and version too, so the copy stands for the same database row
        // rather than a new one.
        final HistoryJobsRetention copy = new HistoryJobsRetention();
        copy.setId(getId());
        copy.setCreateTime(getCreateTime());
        copy.setVersion(getVersion());
        copy.setEnabled(isEnabled());
        copy.setPolicy(getPolicy());
        copy.setRetentionValue(getRetentionValue());
        return copy;
    }

    @Override
    public String toString() {
        return "HistoryJobsRetention{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", version=" + getVersion() +
                ", enabled=" + isEnabled() +
                ", policy=" + getPolicy() +
                ", retentionValue=" + getRetentionValue() +
                '}';
    }
}
