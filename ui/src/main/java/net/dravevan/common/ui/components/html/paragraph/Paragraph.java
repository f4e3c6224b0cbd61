package net.dravevan.common.ui.components.html.paragraph;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * The client side is the script at this path, which receives the fields of ParagraphState.
 */
@JavaScript("vaadin://js/components/html/paragraph/paragraph.js")
public class Paragraph extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = 6140334693103913922L;

    /**
     * Default constructor, nothing to do here.
     */
    public Paragraph() {
        // no-op
    }

    /**
     * Creates instance of Paragraph component with a given value parameter.
     *
     * @param value Content of the Paragraph component.
     */
    public Paragraph(final String value) {
        getState().value = value;
    }

    @Override
    protected ParagraphState getState() {
        // The cast holds because Vaadin creates the state object from the return type of this
        // override.
        return (ParagraphState) super.getState();
    }

    public Paragraph withValue(final String value) {
        getState().value = value;
        return this;
    }

    /**
     * Creates the styles list on first use. Repeated calls add to it, and duplicates are kept.
     */
    public Paragraph withStyleName(final String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }
}
