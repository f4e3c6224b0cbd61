/*
 * Bold element whose text and style names live in BoldState and are rendered by the bold.js
 * connector; each with-method returns this for chaining.
 */
package net.dravevan.common.ui.components.html.bold;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

@JavaScript("vaadin://js/components/html/bold/bold.js")
public class Bold extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = 5207607366031750786L;

    public Bold() {
    }

    public Bold(String value) {
        getState().value = value;
    }

    protected BoldState getState() {
        return (BoldState) super.getState();
    }

    public Bold withValue(String value) {
        getState().value = value;
        return this;
    }

    /**
     * Creates the style list on first use, then appends the names in the given order, keeping
     * duplicates.
     */
    public Bold withStyleName(String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }
}
