/*
 * JPA entity for a named cron schedule that belongs to a group, with the cron expression unique
 * across the schedule table. Alongside its stored columns it carries four usage counters that
 * Hibernate fills from @Formula subqueries when the row is loaded. Hibernate does not write these
 * counters on insert or update, so their setters change only the in-memory object. copy() builds a
 * field-by-field duplicate of the same row, and equality and hashing use only the cron expression,
 * which matches the unique constraint.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import net.dravevan.Copyable;

import org.hibernate.annotations.Formula;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "schedule", uniqueConstraints = {
        @UniqueConstraint(name = "UK_schedule_cron_expression", columnNames = {"cron_expression"})
})
public class Schedule extends AbstractEntity implements Copyable {

    private static final Logger log = LoggerFactory.getLogger(Schedule.class);

    private static final long serialVersionUID = 2336580635803901167L;

    // Required by the mapping; new instances start with a null group, so setGroup must be called
    // before the entity is persisted.
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    private Group group;

    @Column(name = "cron_expression", nullable = false)
    private String cronExpression;

    @Column(name = "is_default", nullable = false)
    private Boolean isDefault = Boolean.FALSE;

    // Counts the device rows whose schedule_id equals this schedule's id; for example, three
    // devices on this schedule give 3.
    @Formula("(select count(*) from device d where d.schedule_id = id)")
    private int usedOnDevices;

    // Sum of the rows in four importer tables that reference this schedule. For example, two
    // netxms configs and one zabbix config give 3.
    @Formula("((select count(*) from netxms_importer_config n where n.schedule_id = id)" +
            " + (select count(*) from zabbix_importer_config z where z.schedule_id = id)" +
            " + (select count(*) from power_code_config p where p.schedule_id = id)" +
            " + (select count(*) from prtg_importer_config pr where pr.schedule_id = id))")
    private int usedOnImporters;

    // Counts the network scan configs that point at this schedule.
    @Formula("(select count(*) from network_scan_config n where n.schedule_id = id)")
    private int usedOnNetworkScans;

    // Counts interaction_config rows, the configs behind config pushes, that reference this
    // schedule.
    @Formula("(select count(*) from interaction_config n where n.schedule_id = id)")
    private int usedOnConfigPush;

    @Column(name = "name", nullable = false, length = 50)
    private String name;

    // The second argument is stored as name, so it must fit the 50-character column; group and
    // isDefault stay at their defaults.
    public Schedule(String cronExpression, String prettyCronName) {
        this.cronExpression = cronExpression;
        this.name = prettyCronName;
    }

    // No-argument constructor that JPA needs to create instances when loading rows.
    public Schedule() {
    }

    @Override
    public String toString() {
        // Leaves out group, so printing a schedule never touches the lazy association.
        return "Schedule{" +
                "cronExpression='" + cronExpression + '\'' +
                ", isDefault=" + isDefault +
                ", usedOnDevices=" + usedOnDevices +
                ", usedOnImporters=" + usedOnImporters +
                ", usedOnNetworkScans=" + usedOnNetworkScans +
                ", usedOnConfigPush=" + usedOnConfigPush +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", createTime=" + createTime +
                '}';
    }

    @Override
    public Schedule copy() {
        // The copy gets the same id and createTime, so it stands for the same database row; the
        // group reference is shared, not copied.
        Schedule schedule = new Schedule(this.cronExpression, this.name);
        schedule.setId(this.id);
        schedule.setCreateTime(this.createTime);
        schedule.setGroup(this.group);

        schedule.setIsDefault(this.isDefault);
        // Counters are copied as they were loaded, not queried again, so the copy carries the same
        // usage numbers as the original even if they are stale.
        schedule.setUsedOnDevices(this.usedOnDevices);
        schedule.setUsedOnImporters(this.usedOnImporters);
        schedule.setUsedOnNetworkScans(this.usedOnNetworkScans);
        schedule.setUsedOnConfigPush(this.usedOnConfigPush);

        return schedule;
    }

    public Group getGroup() {
        return group;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public int getUsedOnDevices() {
        return usedOnDevices;
    }

    public int getUsedOnImporters() {
        return usedOnImporters;
    }

    public int getUsedOnNetworkScans() {
        return usedOnNetworkScans;
    }

    public int getUsedOnConfigPush() {
        return usedOnConfigPush;
    }

    public String getName() {
        return name;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setUsedOnDevices(int usedOnDevices) {
        this.usedOnDevices = usedOnDevices;
    }

    public void setUsedOnImporters(int usedOnImporters) {
        this.usedOnImporters = usedOnImporters;
    }

    public void setUsedOnNetworkScans(int usedOnNetworkScans) {
        this.usedOnNetworkScans = usedOnNetworkScans;
    }

    public void setUsedOnConfigPush(int usedOnConfigPush) {
        this.usedOnConfigPush = usedOnConfigPush;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Equality is based on the cron expression only
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Schedule)) {
            return false;
        }
        Schedule other = (Schedule) o;
        // The reverse check lets a subclass that overrides canEqual refuse equality with a plain
        // Schedule, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisCronExpression = getCronExpression();
        Object otherCronExpression = other.getCronExpression();
        // Two schedules with null cron expressions are equal; a null and a non-null expression are
        // not.
        if (thisCronExpression == null ? otherCronExpression != null
                : !thisCronExpression.equals(otherCronExpression)) {
            return false;
        }
        return true;
    }

    // Subclasses that add state should override this to accept only their own type.
    protected boolean canEqual(Object other) {
        return other instanceof Schedule;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object cronExpressionValue = getCronExpression();
        // Uses the same field as equals, so equal schedules hash alike; a null expression gives 1
        // * 59 + 43 = 102, and otherwise the result is 59 plus the string's hash.
        result = result * 59 + (cronExpressionValue == null ? 43 : cronExpressionValue.hashCode());
        return result;
    }

}
