/*
 * Maps HistoryJob to its own table, scan_history_job, without adding any fields.
 */
package net.dravevan.schema;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "scan_history_job")
public class ScanHistoryJob extends HistoryJob {

    private static final long serialVersionUID = 4703501238989417809L;
}
