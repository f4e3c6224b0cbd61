// Replaces the maker's shared library software.pritanor: device types known to the core; stored by name.
package software.pritanor.core_api.shared;

public enum DeviceType {
    UNKNOWN,
    _6WIND_TURBO_ROUTER,
    ACCEDIAN_METRONID,
    ALLIEDTELESIS_ALLIEDWARE_1,
    ARRAY_LOAD_BALANCER,
    ARUBA_MOBILITY_ACCESS_SWITCH,
    ARUBA_OS_CX,
    ARUBA_PROCURVE,
    CISCO_CATOS_SWITCH,
    CISCO_IOS_ROUTER,
    CISCO_IOS_SWITCH,
    CISCO_SMB_VAR2,
    DELL_POWERCONNECT_VAR1,
    LENOVO_FLEXSWITCH,
    LENOVO_FLEX_SYSTEM_FABRIC,
    LENOVO_RACKSWITCH,
    NETELASTIC_VBNG,
    OPENGEAR_CONSOLE_SERVER,
    TELCOSYS_TMARC,
    TRANSITION_SWITCH
}
