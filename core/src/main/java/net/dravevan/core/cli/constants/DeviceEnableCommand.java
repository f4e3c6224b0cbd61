/*
 * Maps device families to the command that raises a session to a privileged or alternate shell,
 * which is not always "enable"; toString returns only the command text, so concatenating or
 * logging a constant shows the command rather than the constant name.
 */
package net.dravevan.core.cli.constants;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum DeviceEnableCommand {
    GENERIC("enable"),
    LINUX_GENERIC("sudo su"),
    CISCO_FIRELINUX("connect fxos"),
    CISCO_ASATD("system support diagnostic-cli"),
    CITRIX_NETSCALER("shell"),
    DATACOM("config"),
    EXABLAZE("configure"),
    HARMONIC("configure"),
    F5_TMOS("tmsh"),
    H3C("system-view"),
    HALON_SECURITYROUTER("configure"),
    IPTUBE("config"),
    JUNOS("cli"),
    NETONIX("..."),
    MOXA("configure terminal"),
    PANOS("configure"),
    RUCKUS_SMARTOS("enable force"),
    UBNT_EDGEOS("configure"),
    VYATTA("configure"),
    VYOS("configure");

    private final String valueAsString;

    @Override
    public String toString() {
        return valueAsString;
    }
}
