/*
 * Entity for table push_history_job that adds no state to HistoryJob.
 */
package net.dravevan.schema;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "push_history_job")
public class PushHistoryJob extends HistoryJob {

    private static final long serialVersionUID = -3701778376833171016L;

}
