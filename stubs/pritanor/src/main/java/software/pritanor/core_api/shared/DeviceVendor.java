// Replaces the maker's shared library software.pritanor: device vendors; stored by name.
package software.pritanor.core_api.shared;

public enum DeviceVendor {
    UNKNOWN,
    _6WIND,
    ACCEDIAN,
    ALLIED_TELESIS,
    ARRAY,
    ARUBA,
    CISCO,
    LENOVO,
    NETELASTIC,
    OPENGEAR,
    TRANSITION
}
