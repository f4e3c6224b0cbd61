package net.dravevan.common.ui.html.common.style;

import lombok.NonNull;

import net.dravevan.common.ui.html.common.type.EHTMLElementAttributeType;
import net.dravevan.common.ui.html.common.type.EHTMLElementStylePropertyType;

/**
 * Represents a single style to be applied to an HTML element. Keeps style property type, and value.
 */
public class EHTMLElementStyle {

    /**
     * Both fields are final and have no setters, so a style never changes after creation.
     */
    @NonNull
    private final EHTMLElementStylePropertyType propertyType;

    @NonNull
    private final String value;

    /**
     * Represents the style as a key-value string
     *
     * @return style in a key-value string
     */
    public String toKeyValueRepresentation() {
        // For example, a property whose HTML value is "color" with value "red" gives "color: red"
        // followed by the style delimiter. The delimiter lets consecutive styles be concatenated.
        return this.propertyType.getHtmlValue() + ": " + this.value + EHTMLElementAttributeType.STYLE.getDelimiter();
    }

    private EHTMLElementStyle(@NonNull final EHTMLElementStylePropertyType propertyType, @NonNull final String value) {
        this.propertyType = propertyType;
        this.value = value;
    }

    /**
     * Creates an instance of this element style
     *
     * @param propertyType property type
     * @param value value
     * @return instance of this element style
     */
    public static EHTMLElementStyle of(@NonNull final EHTMLElementStylePropertyType propertyType, @NonNull final String value) {
        return new EHTMLElementStyle(propertyType, value);
    }

    @NonNull
    public EHTMLElementStylePropertyType getPropertyType() {
        return propertyType;
    }

    @NonNull
    public String getValue() {
        return value;
    }
}
