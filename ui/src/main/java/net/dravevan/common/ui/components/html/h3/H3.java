package net.dravevan.common.ui.components.html.h3;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * The client side is the script at this path, which receives the fields of H3State.
 */
@JavaScript("vaadin://js/components/html/h3/h3.js")
public class H3 extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = -1773523680263852087L;

    /**
     * Default constructor, nothing to do here.
     */
    public H3() {
        // no-op
    }

    /**
     * Creates instance of H3 component with a given value parameter.
     *
     * @param value Content of the H3 component.
     */
    public H3(final String value) {
        getState().value = value;
    }

    @Override
    protected H3State getState() {
        // The cast holds because Vaadin creates the state object from the return type of this
        // override.
        return (H3State) super.getState();
    }

    public H3 withValue(final String value) {
        getState().value = value;
        return this;
    }

    /**
     * Creates the styles list on first use. Repeated calls add to it, and duplicates are kept.
     */
    public H3 withStyleName(final String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }
}
