/*
 * Entity recording one job run against a device, together with its group, job type, an info line
 * and a set of error strings. Instances are normally made through the nested builder. The builder
 * collects ErrorLog values and turns them into lowercase strings, and it derives the info line
 * from the device's address and vendor. The error strings are stored in a single column through
 * the custom comma_delimited_strings Hibernate type.
 */
package net.dravevan.schema;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

import software.pritanor.core_api.shared.ErrorLog;

@Entity
@Table(name = "device_history_job")
public class DeviceHistoryJob extends AbstractEntity {

    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Group group;

    /**
     * Required. Unlike the group, it is fetched eagerly.
     */
    @ManyToOne(optional = false)
    private Device device;

    @Column(name = "job_type", nullable = false)
    @Enumerated(EnumType.STRING)
    private JobType jobType;

    /**
     * Required. The builder fills it, so build needs a non-null device.
     */
    @Column(nullable = false)
    private String info;

    /**
     * The custom comma_delimited_strings type maps the whole set to this one column.
     */
    @Column(name = "error_log")
    @Type(type = "comma_delimited_strings")
    private Set<String> errorLogs;

    /**
     * Entry point for the builder. Set device before calling build, since build reads it.
     */
    public static DeviceHistoryJobBuilder builder() {
        return new DeviceHistoryJobBuilder();
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setJobType(JobType jobType) {
        this.jobType = jobType;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /*
        Error logs string for @Type
     */
    public void setErrorLogs(Set<String> errorLogs) {
        this.errorLogs = errorLogs;
    }

    public Group getGroup() {
        return group;
    }

    public Device getDevice() {
        return device;
    }

    public JobType getJobType() {
        return jobType;
    }

    public String getInfo() {
        return info;
    }

    public Set<String> getErrorLogs() {
        return errorLogs;
    }

    @Override
    public String toString() {
        return "DeviceHistoryJob(jobType=" + this.getJobType() + ", info=" + this.getInfo() + ", errorLogs=" + this.getErrorLogs() + ")";
    }

    /**
     * Holds ErrorLog values rather than strings. They are converted only in build.
     */
    public static class DeviceHistoryJobBuilder {
        private JobType jobType;
        private Device device;
        private Set<ErrorLog> errorLogs;
        private Group group;

        public DeviceHistoryJobBuilder setDevice(Device device) {
            this.device = device;
            return this;
        }

        public DeviceHistoryJobBuilder setJobType(JobType jobType) {
            this.jobType = jobType;
            return this;
        }

        public DeviceHistoryJobBuilder setErrorLogs(Set<ErrorLog> errorLogs) {
            this.errorLogs = errorLogs;
            return this;
        }

        public DeviceHistoryJobBuilder setGroup(Group group) {
            this.group = group;
            return this;
        }

        /**
         * Copies jobType, converts errorLogs, sets device and group, and then derives info. A null
         * device throws when info is built.
         */
        public DeviceHistoryJob build() {
            DeviceHistoryJob dhj = new DeviceHistoryJob();
            dhj.setJobType(jobType);
            // With null errorLogs the entity's errorLogs stays null, while an empty set gives an
            // empty set.
            if (this.errorLogs != null) {
                // Keeps input order. Entries that become equal after lowercasing collapse into
                // one.
                final Set<String> errorStringLogs = new LinkedHashSet<>(errorLogs.size());
                for (ErrorLog errorLog : this.errorLogs) {
                    // Null entries are skipped, not stored.
                    if (errorLog != null) {
                        errorStringLogs.add(errorLog.toString().toLowerCase());
                    }
                }
                dhj.setErrorLogs(errorStringLogs);
            }
            dhj.setDevice(device);
            dhj.setGroup(group);
            String infoMessage = device.getAddress() + " " + device.getVendor().toString();
            dhj.setInfo(infoMessage);
            return dhj;
        }
    }
}
