/*
 * Level-one heading whose text sits in H1State and is drawn by the h1.js connector; the
 * with-methods return this so calls can be chained.
 */
package net.dravevan.common.ui.components.html.h1;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

@JavaScript("vaadin://js/components/html/h1/h1.js")
public class H1 extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = 2835684181989808921L;

    public H1() {
    }

    public H1(String value) {
        getState().value = value;
    }

    /**
     * Narrows the base state to H1State so the value field can be reached.
     */
    protected H1State getState() {
        return (H1State) super.getState();
    }

    public H1 withValue(String value) {
        getState().value = value;
        return this;
    }

    /**
     * Creates the style list on first use, then appends the names in order, duplicates included.
     */
    public H1 withStyleName(String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }
}
