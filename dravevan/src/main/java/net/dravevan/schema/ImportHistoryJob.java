/*
 * Records the outcome of one import run for a group: how many items succeeded, failed or were
 * duplicates, plus an optional failure message. Instances are built through the nested builder.
 * The builder always sets jobType to IMPORT and derives info from the importer type.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * toString leaves out the lazily loaded group, so printing a job never has to touch that
 * association.
 */
@Entity
@Table(name = "history_import_job")
@Getter
@Setter
@ToString(exclude = "group")
public class ImportHistoryJob extends AbstractEntity {

    @ManyToOne(
            fetch = FetchType.LAZY,
            optional = false
    )
    private Group group;

    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private ImporterType importerType;

    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private JobType jobType;

    /**
     * The three count columns are non-null and the builder gives them no default, so each one must
     * be set before the job is saved.
     */
    @Column(nullable = false)
    private Integer succeed;

    @Column(nullable = false)
    private Integer failed;

    @Column(nullable = false)
    private Integer duplicated;

    @Column
    private String failCauseMessage;

    /**
     * Required. build fills it with importerType.toString().
     */
    @Column(nullable = false)
    private String info;

    /**
     * Entry point for creating jobs. Use this instead of calling the setters directly, so that
     * jobType and info are filled in.
     */
    public static ImportHistoryJobBuilder builder() {
        return new ImportHistoryJobBuilder();
    }

    /**
     * With counts 5, 1 and 2, this returns "Import result:  succeed: 5 failed: 1 duplicated: 2";
     * note the double space after the colon.
     */
    public String toResultString() {
        return "Import result: " +
                " succeed: " + succeed +
                " failed: " + failed +
                " duplicated: " + duplicated;
    }

    @NoArgsConstructor
    public static class ImportHistoryJobBuilder {
        private Group group;
        private ImporterType importerType;
        private Integer succeed;
        private Integer failed;
        private Integer duplicated;
        private String failCauseMessage;

        public ImportHistoryJobBuilder setGroup(final Group group) {
            this.group = group;
            return this;
        }

        public ImportHistoryJobBuilder setImporterType(final ImporterType importerType) {
            this.importerType = importerType;
            return this;
        }

        public ImportHistoryJobBuilder setSucceed(final Integer succeed) {
            this.succeed = succeed;
            return this;
        }

        public ImportHistoryJobBuilder setFailed(final Integer failed) {
            this.failed = failed;
            return this;
        }

        public ImportHistoryJobBuilder setDuplicated(final Integer duplicated) {
            this.duplicated = duplicated;
            return this;
        }

        public ImportHistoryJobBuilder setFailCauseMessage(final String failCauseMessage) {
            this.failCauseMessage = failCauseMessage;
            return this;
        }

        /**
         * Needs a non-null importerType, because info is taken from importerType.toString() and a
         * null value throws NullPointerException. jobType is fixed to IMPORT regardless of caller
         * input.
         */
        public ImportHistoryJob build() {
            final ImportHistoryJob ihj = new ImportHistoryJob();
            ihj.setGroup(group);
            ihj.setImporterType(importerType);
            ihj.setSucceed(succeed);
            ihj.setFailed(failed);
            ihj.setDuplicated(duplicated);
            ihj.setJobType(JobType.IMPORT);
            ihj.setFailCauseMessage(failCauseMessage);
            ihj.setInfo(importerType.toString());
            return ihj;
        }
    }
}
