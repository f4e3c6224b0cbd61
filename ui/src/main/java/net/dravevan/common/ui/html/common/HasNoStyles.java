package net.dravevan.common.ui.html.common;

import lombok.NonNull;

import net.dravevan.common.ui.html.common.style.EHTMLElementStyle;
import net.dravevan.common.ui.html.element.AbstractHTMLElement;
import net.dravevan.common.ui.html.exception.UnsupportedHTMLOperation;

/**
 * Implementing interface states that a class DOES NOT support any inline styles.
 */
public interface HasNoStyles {

    /**
     * Qualify this constant with the interface name when a class also implements another HasNo*
     * interface.
     */
    public static final String UNSUPPORTED_OPERATION_MESSAGE = "This HTML element does NOT support styles!";

    /**
     * Retrieves a string with all styles to be added to the HTML element, in format
     * <code>content="style1:value1; style2:value2"</code>
     *
     * @return string with all styles to be added to the HTML element,
     * in format <code>content="style1:value1; style2:value2"</code>
     */
    default String getStyles() {
        // Throws rather than returning an empty string. Rendering code must not ask these elements
        // for styles.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Adds style to the HTML element and returns the modified HTML element using method-chaining
     *
     * @param style style to be added to the element
     * @return modified HTML element using method-chaining
     */
    default AbstractHTMLElement<?> withStyle(@NonNull EHTMLElementStyle style) {
        // Throws instead of returning the element, so a method chain stops here.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Sets a style of the HTML element
     *
     * @param style style to be set
     */
    default void setStyle(@NonNull EHTMLElementStyle style) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Sets a style of the HTML element, passing <code>TRUE</code> adds the style to HTML element attribute,
     * passing <code>FALSE</code> sets the style to overwrite.
     *
     * @param style style to be set
     * @param add   <code>TRUE</code> adds the style to HTML element style attribute,
     *              <code>FALSE</code> sets the style to overwrite.
     */
    default void setStyle(@NonNull EHTMLElementStyle style, boolean add) {
        // Both the add and the overwrite mode throw.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Adds a style to the HTML element
     *
     * @param style style to be set
     */
    default void addStyle(@NonNull EHTMLElementStyle style) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);

    }

    /**
     * Adds multiple styles to the HTML element
     *
     * @param styles styles to be set
     */
    default void addStyle(@NonNull EHTMLElementStyle... styles) {
        // Throws even when no styles are passed.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Removes style from the HTML element
     *
     * @param style style to be removed from the element
     */
    default void removeStyle(@NonNull EHTMLElementStyle style) {
        // Throws rather than treating the style as simply not present.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);

    }

    /**
     * Removes styles from the HTML element
     *
     * @param styles varargs of styles to be removed from the element
     */
    default void removeStyle(@NonNull EHTMLElementStyle... styles) {
        // Throws even when no styles are passed.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

}
