/*
 * Persistence superclass for scheduled NMS importer configs, holding an optional schedule and a
 * flag for tracking the default schedule. A check runs before each persist and update and keeps
 * the two fields in step. Both must be set, or both left null, before the entity is saved.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import net.dravevan.Copyable;

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractScheduledNmsImporterConfig extends AbstractConfig implements Copyable {
	
	@OneToOne
	private Schedule schedule;
	
	@Column(name = "track_default_schedule")
	private Boolean trackDefaultSchedule;
	
	@PrePersist
	@PreUpdate
	public void validate() {
		if ((this.schedule == null && this.trackDefaultSchedule != null) ||
				(this.trackDefaultSchedule == null && this.schedule != null)) {
			throw new IllegalStateException(
					"NMS importer config inconsistency! Both 'trackDefaultSchedule and 'schedule' must be initialized or null!'"
			);
		}
	}
	
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	
	public void setTrackDefaultSchedule(Boolean trackDefaultSchedule) {
		this.trackDefaultSchedule = trackDefaultSchedule;
	}
	
	public Schedule getSchedule() {
		return schedule;
	}
	
	public Boolean getTrackDefaultSchedule() {
		return trackDefaultSchedule;
	}
	
}
