/*
 * Maps device families to the text that switches a CLI session into configuration mode; toString
 * returns that text, so a constant can be written straight into the command stream. Several
 * families share the same text, such as "config".
 */
package net.dravevan.core.cli.constants;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum DeviceConfigureCommand {
    GENERIC("configure"),
    GENERIC_TERMINAL("configure terminal"),
    ARRAY("config terminal"),
    AUDIOCODES_MEDIANT("configure system"),
    AVIAT_WTM("config"),
    CASA_CMTS("config"),
    CISCO_ASATD("enable"),
    DCN_SWITCH("config"),
    HP_MSM_CONTROLLER("config"),
    HUAWEI_OLT("config"),
    FIBERHOME("config"),
    FIBERSTORE("config"),
    NETELASTIC("config terminal"),
    PLANET("config"),
    UFIBER("sudo su"),
    RUCKUS_SMARTOS("config"),
    TELCOSYS_TMARC("config");

    private final String valueAsString;

    @Override
    public String toString() {
        return valueAsString;
    }
}
