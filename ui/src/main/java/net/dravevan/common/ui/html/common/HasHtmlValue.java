package net.dravevan.common.ui.html.common;

/**
 * Represents an enumeration that has HTML value
 */
public interface HasHtmlValue {

    /**
     * Name of this enum value
     *
     * @return name of this enum value
     */
    String name();

    /**
     * HTML value of this enum value, by default - this returns the name of the enum value in lower case
     *
     * @return HTML value of this enum value
     */
    default String getHtmlValue() {
        // Uses the default locale. For example, a constant named BOLD yields "bold".
        return this.name().toLowerCase();
    }
}
