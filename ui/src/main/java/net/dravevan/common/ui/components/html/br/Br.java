/*
 * Line-break element rendered by br.js, with no text and only optional style names.
 */
package net.dravevan.common.ui.components.html.br;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

@JavaScript("vaadin://js/components/html/br/br.js")
public class Br extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = 4995104314791833303L;

    /**
     * Creates the style list lazily and appends the names in order, keeping duplicates; it returns
     * this for chaining.
     */
    public Br withStyleName(String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }
}
