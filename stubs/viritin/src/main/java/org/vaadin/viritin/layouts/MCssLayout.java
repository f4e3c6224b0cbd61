/*
 * Stand-in for org.vaadin.viritin.layouts.MCssLayout of the Viritin add-on (not on Maven
 * Central): a Vaadin CssLayout with the fluent methods the project calls.
 */
package org.vaadin.viritin.layouts;

import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

public class MCssLayout extends CssLayout {

    public MCssLayout() {
    }

    public MCssLayout add(Component... components) {
        addComponents(components);
        return this;
    }

    public MCssLayout withStyleName(String... styleNames) {
        for (String styleName : styleNames) {
            addStyleName(styleName);
        }
        return this;
    }
}
