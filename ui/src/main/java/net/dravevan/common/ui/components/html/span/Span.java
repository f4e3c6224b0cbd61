package net.dravevan.common.ui.components.html.span;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * The client side is the script at this path, which receives value, css and styles.
 */
@JavaScript("vaadin://js/components/html/span/span.js")
public class Span extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = 4234560677882694205L;

    /**
     * Default constructor, nothing to do here.
     */
    public Span() {
        // no-op
    }

    /**
     * Creates instance of Span component with a given value parameter.
     *
     * @param value Content of the Span component.
     */
    public Span(final String value) {
        getState().value = value;
    }

    @Override
    protected SpanState getState() {
        // The cast holds because Vaadin creates the state object from the return type of this
        // override.
        return (SpanState) super.getState();
    }

    public Span withValue(final String value) {
        getState().value = value;
        return this;
    }

    /**
     * Creates the styles list on first use. Repeated calls add to it, and duplicates are kept.
     */
    public Span withStyleName(final String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }

    /**
     * Replaces any earlier css value rather than appending to it.
     */
    public Span withCss(final String cssValue) {
        getState().css = cssValue;
        return this;
    }
}
