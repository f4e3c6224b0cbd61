/*
 * Maps readable insert positions to the DOM insert-adjacent position keywords. CommonUtilsJS sends
 * the keyword from getJsPositionValue to the client script.
 */
package net.dravevan.common.ui.util;

import lombok.Getter;

public enum HTMLInsertPosition {

    BEFORE_ELEMENT("beforebegin"),
    AFTER_ELEMENT("afterend"),
    AS_FIRST_CHILD_IN_ELEMENT("afterbegin"),
    AS_LAST_CHILD_IN_ELEMENT("beforeend");

    @Getter
    private final String jsPositionValue;

    HTMLInsertPosition(final String jsPositionValue) {
        this.jsPositionValue = jsPositionValue;
    }
}
