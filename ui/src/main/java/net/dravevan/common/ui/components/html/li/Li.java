package net.dravevan.common.ui.components.html.li;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * The client side is the script at this path, which receives the fields of LiState.
 */
@JavaScript("vaadin://js/components/html/li/li.js")
public class Li extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = 4234560677882694205L;

    /**
     * Default constructor, nothing to do here.
     */
    public Li() {
        // no-op
    }

    /**
     * Creates instance of Li component with a given value parameter.
     *
     * @param value Content of the Li component.
     */
    public Li(final String value) {
        getState().value = value;
    }

    @Override
    protected LiState getState() {
        // The cast holds because Vaadin creates the state object from the return type of this
        // override.
        return (LiState) super.getState();
    }

    public Li withValue(final String value) {
        getState().value = value;
        return this;
    }

    /**
     * Creates the styles list on first use. Repeated calls add to it, and duplicates are kept.
     */
    public Li withStyleName(final String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }
}
