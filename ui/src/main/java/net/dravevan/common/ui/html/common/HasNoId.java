package net.dravevan.common.ui.html.common;

import net.dravevan.common.ui.html.element.AbstractHTMLElement;
import net.dravevan.common.ui.html.exception.UnsupportedHTMLOperation;

/**
 * Implementing interface states that a class DOES NOT support id.
 */
public interface HasNoId {

    /**
     * Qualify this constant with the interface name when a class also implements another HasNo*
     * interface.
     */
    public static final String UNSUPPORTED_OPERATION_MESSAGE = "This HTML element does NOT support id!";

    /**
     * Sets an id of the HTML element
     *
     * @param id id value to be set
     */
    default void setId(String id) {
        // Throws for any argument, null included.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Sets an id of the HTML element and returns it, to allow method-chaining
     *
     * @param id id value to be set
     * @return HTML element with set id
     */
    default AbstractHTMLElement<?> withId(String id) {
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }

    /**
     * Returns id of this HTML element
     *
     * @return id of this HTML element
     */
    default String getId() {
        // Throws instead of returning null. These elements must not be handled like ones whose id
        // is merely unset.
        throw new UnsupportedHTMLOperation(UNSUPPORTED_OPERATION_MESSAGE);
    }
}
