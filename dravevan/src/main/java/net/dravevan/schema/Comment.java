/*
 * Comment entity with non-null text of up to 512 characters, an owning account, and lazily loaded
 * links to the item it concerns. That item may be a backup, device, schedule, token, tag, account
 * or connector config group, among others. Before each insert or update, checkConstraint counts
 * the set links and rejects more than one, so a comment attaches to at most one item. Having no
 * item at all is allowed, and the owner is outside that count.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

@Entity
@Table(name = "comment")
public class Comment extends AbstractEntity {
	
	/**
	 * Who wrote the comment; unlike account below, it is not counted by checkConstraint.
	 */
	@OneToOne
	private SystemAccount owner;
	
	@Column(nullable = false, length = 512)
	private String text;
	
	/**
	 * Lazy, so loading a comment does not pull in its target until the target is accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private Backup backup;
	
	@ManyToOne(fetch = FetchType.LAZY)
	private DeviceCredential deviceCredential;
	
	@ManyToOne(fetch = FetchType.LAZY)
	private Schedule schedule;
	
	@ManyToOne(fetch = FetchType.LAZY)
	private Device device;
	
	@ManyToOne(fetch = FetchType.LAZY)
	private ApiToken token;
	
	@ManyToOne(fetch = FetchType.LAZY)
	private Tag tag;
	
	/**
	 * An account as target, counted by checkConstraint and separate from owner.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private SystemAccount account;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "enable_password_id")
	private EnablePassword enablePassword;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "acc_to_tag_id")
	private SystemAccountToTag accountToTag;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "connector_config_group_id")
	private ConnectorConfigGroup connectorConfigGroup;
	
	@PrePersist
	@PreUpdate
	private void checkConstraint() throws IllegalStateException {
		// Example: with backup and tag both set, refCounter is 2 and the save fails with
		// IllegalStateException; with only backup set it is 1 and the save passes.
		int refCounter = 0;
		refCounter += this.backup != null ? 1 : 0;
		refCounter += this.deviceCredential != null ? 1 : 0;
		refCounter += this.schedule != null ? 1 : 0;
		refCounter += this.device != null ? 1 : 0;
		refCounter += this.tag != null ? 1 : 0;
		refCounter += this.account != null ? 1 : 0;
		refCounter += this.token != null ? 1 : 0;
		refCounter += this.enablePassword != null ? 1 : 0;
		refCounter += this.accountToTag != null ? 1 : 0;
		refCounter += this.connectorConfigGroup != null ? 1 : 0;
		if (refCounter > 1)
			throw new IllegalStateException("Comment must have reference to only one of backup, dc, schedule, token, enable password, tag, accountToTag, connectorConfigGroup !!!");
	}
	
	public void setOwner(SystemAccount owner) {
		this.owner = owner;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Setters do not clear other targets, so to move a comment to a different item, null the old
	 * link first or the next save fails.
	 */
	public void setBackup(Backup backup) {
		this.backup = backup;
	}
	
	public void setDeviceCredential(DeviceCredential deviceCredential) {
		this.deviceCredential = deviceCredential;
	}
	
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	
	public void setDevice(Device device) {
		this.device = device;
	}
	
	public void setToken(ApiToken token) {
		this.token = token;
	}
	
	public void setTag(Tag tag) {
		this.tag = tag;
	}
	
	public void setAccount(SystemAccount account) {
		this.account = account;
	}
	
	public void setEnablePassword(EnablePassword enablePassword) {
		this.enablePassword = enablePassword;
	}
	
	public void setAccountToTag(SystemAccountToTag accountToTag) {
		this.accountToTag = accountToTag;
	}
	
	public void setConnectorConfigGroup(ConnectorConfigGroup connectorConfigGroup) {
		this.connectorConfigGroup = connectorConfigGroup;
	}
	
	public SystemAccount getOwner() {
		return owner;
	}
	
	public String getText() {
		return text;
	}
	
	public Backup getBackup() {
		return backup;
	}
	
	public DeviceCredential getDeviceCredential() {
		return deviceCredential;
	}
	
	public Schedule getSchedule() {
		return schedule;
	}
	
	public Device getDevice() {
		return device;
	}
	
	public ApiToken getToken() {
		return token;
	}
	
	public Tag getTag() {
		return tag;
	}
	
	public SystemAccount getAccount() {
		return account;
	}
	
	public EnablePassword getEnablePassword() {
		return enablePassword;
	}
	
	public SystemAccountToTag getAccountToTag() {
		return accountToTag;
	}
	
	public ConnectorConfigGroup getConnectorConfigGroup() {
		return connectorConfigGroup;
	}
	
}
