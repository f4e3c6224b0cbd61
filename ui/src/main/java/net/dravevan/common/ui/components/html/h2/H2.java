/*
 * Level-two heading drawn by the h2.js connector. Its text, style names and description are set on
 * the shared state, and each with-method returns this for chaining.
 */
package net.dravevan.common.ui.components.html.h2;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

@JavaScript("vaadin://js/components/html/h2/h2.js")
public class H2 extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = -8162252063993211464L;

    public H2() {
    }

    public H2(String value) {
        getState().value = value;
    }

    protected H2State getState() {
        return (H2State) super.getState();
    }

    public H2 withValue(String value) {
        getState().value = value;
        return this;
    }

    /**
     * The style list is created on first use; later calls append to it and keep duplicates.
     */
    public H2 withStyleName(String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }

    /**
     * Stores the description in the inherited state field, next to the heading text.
     */
    public H2 withDescription(String description) {
        getState().description = description;
        return this;
    }
}
