/*
 * Records one address found by a network scan, linked to the NetworkScanConfig that produced it,
 * with reverse DNS and the results of the ping, SSH and telnet checks. present is not stored.
 * Hibernate computes it from the device table each time the row is loaded, and isPresent turns it
 * into a boolean. equals and hashCode rest on the address alone, so two results for the same
 * address compare equal regardless of id or scan config.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Formula;

/**
 * Representation of a device as found by the network scan
 */
@Entity
@Table(name = "scanned_device")
public class ScannedDevice extends AbstractEntity {

    /**
     * Every scanned device must belong to a scan config, joined through scan_config_id.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "scan_config_id")
    private NetworkScanConfig scanConfig;
    @Column(nullable = false)
    private String address;
    @Column(name = "reverse_dns")
    private String reverseDns;
    /**
     * The three availability flags are Boolean, so null stays distinct from false.
     */
    @Column(name = "ping_available")
    private Boolean pingAvailable;
    @Column(name = "ssh_available")
    private Boolean sshAvailable;
    @Column(name = "telnet_available")
    private Boolean telnetAvailable;

    // 1 when a device with the same address already exists, 0 otherwise
    @Formula("(SELECT CASE WHEN (COUNT(d.id) > 0) THEN 1 ELSE 0 END FROM device d WHERE d.address = address)")
    private int present;

    /**
     * Any value other than 1 reads as false, including the 0 the formula gives when no device
     * matches.
     */
    public boolean isPresent() {
        return present == 1;
    }

    /**
     * Leaves out scanConfig and id.
     */
    @SuppressWarnings("squid:S1185")
    @Override
    public String toString() {
        return "ScannedDevice{" +
                "address='" + address + '\'' +
                ", reverseDns='" + reverseDns + '\'' +
                ", pingAvailable=" + pingAvailable +
                ", sshAvailable=" + sshAvailable +
                ", telnetAvailable=" + telnetAvailable +
                ", present=" + present +
                '}';
    }

    public NetworkScanConfig getScanConfig() {
        return scanConfig;
    }

    public String getAddress() {
        return address;
    }

    public String getReverseDns() {
        return reverseDns;
    }

    public Boolean getPingAvailable() {
        return pingAvailable;
    }

    public Boolean getSshAvailable() {
        return sshAvailable;
    }

    public Boolean getTelnetAvailable() {
        return telnetAvailable;
    }

    public int getPresent() {
        return present;
    }

    public void setScanConfig(NetworkScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReverseDns(String reverseDns) {
        this.reverseDns = reverseDns;
    }

    public void setPingAvailable(Boolean pingAvailable) {
        this.pingAvailable = pingAvailable;
    }

    public void setSshAvailable(Boolean sshAvailable) {
        this.sshAvailable = sshAvailable;
    }

    public void setTelnetAvailable(Boolean telnetAvailable) {
        this.telnetAvailable = telnetAvailable;
    }

    /**
     * Hibernate does not write formula properties, so this only changes the in-memory value until
     * the entity is loaded again.
     */
    public void setPresent(int present) {
        this.present = present;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ScannedDevice)) return false;
        ScannedDevice other = (ScannedDevice) o;
        if (!other.canEqual(this)) return false;
        Object thisAddress = getAddress();
        Object otherAddress = other.getAddress();
        return thisAddress == null ? otherAddress == null : thisAddress.equals(otherAddress);
    }

    protected boolean canEqual(Object other) {
        return other instanceof ScannedDevice;
    }

    @Override
    public int hashCode() {
        // A null address contributes 43, giving 1 * 59 + 43 = 102; otherwise the result is 59 plus
        // the address string's hash.
        final int PRIME = 59;
        int result = 1;
        Object addressValue = getAddress();
        result = result * PRIME + (addressValue == null ? 43 : addressValue.hashCode());
        return result;
    }
}
