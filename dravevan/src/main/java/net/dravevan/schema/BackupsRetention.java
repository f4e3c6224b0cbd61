/*
 * Retention entity stored in backups_retention. Its copy duplicates every inherited field it
 * reads, including id, create time and version.
 */
package net.dravevan.schema;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "backups_retention")
public class BackupsRetention extends Retention {
	
	@Override
	public BackupsRetention copy() {
		// Carrying the id and version over means the copy stands for the same stored row, not a
		// new one.
		BackupsRetention retention = new BackupsRetention();
		retention.setId(getId());
		retention.setCreateTime(getCreateTime());
		retention.setVersion(getVersion());
		retention.setEnabled(isEnabled());
		retention.setPolicy(getPolicy());
		retention.setRetentionValue(getRetentionValue());
		return retention;
	}
	
	@Override
	public String toString() {
		return "BackupsRetention{" +
				"id=" + this.id +
				", createTime=" + this.createTime +
				", version=" + this.getVersion() +
				", enabled=" + this.isEnabled() +
				", policy=" + this.getPolicy() +
				", retentionValue=" + this.getRetentionValue() +
				'}';
	}
	
}
