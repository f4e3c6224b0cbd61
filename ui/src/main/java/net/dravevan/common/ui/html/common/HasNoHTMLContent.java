package net.dravevan.common.ui.html.common;

import java.util.Collection;

import lombok.NonNull;

import net.dravevan.common.ui.html.element.AbstractHTMLElement;
import net.dravevan.common.ui.html.exception.UnsupportedHTMLOperation;

/**
 * Implementing interface states that a class DOES NOT support any content inside.
 */
public interface HasNoHTMLContent {

    /**
     * Implementing this and another HasNo* interface makes an unqualified reference to this
     * constant ambiguous, so qualify it with the interface name.
     */
    public static final String UNSUPPORTED_OPERATION_MESSAGE = "This HTML element does NOT support content!";

    /**
     * Adds child element to the HTML element and returns modified parent element
     *
     * @param element child element to be added to this element modifying the parent
     * @return parent element with added child element
     */
    default AbstractHTMLElement<?> withContent(@NonNull AbstractHTMLElement<?> element) {
        // Throws instead of returning the parent, so a method chain stops here.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }


    /**
     * Adds child element to the HTML element
     *
     * @param element child element to be added
     */
    default void addContent(@NonNull AbstractHTMLElement<?> element) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);

    }

    /**
     * Adds multiple child elements to the HTML element
     *
     * @param elements child elements to be added
     */
    default void addContent(@NonNull AbstractHTMLElement<?>... elements) {
        // Throws even for an empty array, and nothing is added.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Adds multiple child elements to the HTML element
     *
     * @param elements child elements to be added
     */
    default void addContent(@NonNull Collection<AbstractHTMLElement<?>> elements) {
        // An empty collection also throws.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);

    }

    /**
     * Removes child element from the HTML element
     *
     * @param element child element to be removed from the element
     */
    default void removeContent(@NonNull AbstractHTMLElement<?> element) {
        // Throws rather than treating the element as simply not found among the children.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Removes multiple child elements from the HTML element
     *
     * @param elements child elements to be removed
     */
    default void removeContent(@NonNull AbstractHTMLElement<?>... elements) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Removes multiple child elements from the HTML element
     *
     * @param elements child elements to be removed
     */
    default void removeContent(@NonNull Collection<AbstractHTMLElement<?>> elements) {
        // An empty collection also throws.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }
}
