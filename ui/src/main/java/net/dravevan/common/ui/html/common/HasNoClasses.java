package net.dravevan.common.ui.html.common;

import lombok.NonNull;

import net.dravevan.common.ui.html.element.AbstractHTMLElement;
import net.dravevan.common.ui.html.exception.UnsupportedHTMLOperation;

/**
 * Implementing interface states that a class DOES NOT support any style class names.
 */
public interface HasNoClasses {

    /**
     * Implementing this and another HasNo* interface makes an unqualified reference to this
     * constant ambiguous, so qualify it with the interface name.
     */
    public static final String UNSUPPORTED_OPERATION_MESSAGE = "This HTML element does NOT support classes!";

    /**
     * Retrieves a string with all classes to be added to the HTML element, in format
     * <code>content="style1 style2"</code>
     *
     * @return string with all styles to be added to the HTML element, in format <code>content="style1 style2"</code>
     */
    default String getClasses() {
        // Throws rather than returning an empty string. Rendering code must not ask these elements
        // for classes.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Adds style class name to the HTML element and returns the modified HTML element using method-chaining
     *
     * @param style className to be added to the element
     * @return modified HTML element using method-chaining
     */
    default AbstractHTMLElement<?> withClassName(@NonNull String style) {
        // Throws instead of returning the element, so a method chain stops here.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Sets a class name of the HTML element
     *
     * @param style className to be set
     */
    default void setClassName(@NonNull String style) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Sets a class name of the HTML element, passing <code>TRUE</code> adds the style to HTML element attribute,
     * passing <code>FALSE</code> sets the style class name to overwrite.
     *
     * @param style className to be set
     * @param add   <code>TRUE</code> adds the classname to HTML element class attribute,
     *              <code>FALSE</code> sets the classname to overwrite.
     */
    default void setClassName(@NonNull String style, boolean add) {
        // Both the add and the overwrite mode throw.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Adds a class name to the HTML element
     *
     * @param style className to be set
     */
    default void addClassName(@NonNull String style) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Adds multiple class names to the HTML element
     *
     * @param styles class names to be set
     */
    default void addClassNames(@NonNull String... styles) {
        // Throws even when no class names are passed.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Removes class name from the HTML element
     *
     * @param style className to be removed from the element
     */
    default void removeClassName(@NonNull String style) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);

    }

    /**
     * Removes class names from the HTML element
     *
     * @param styles varargs of class names to be removed from the element
     */
    default void removeClassNames(@NonNull String... styles) {
        // Throws even when no class names are passed. There is no separate "not present" case.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }
}
