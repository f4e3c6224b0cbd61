/*
 * Stand-in for org.vaadin.viritin.layouts.MVerticalLayout of the Viritin add-on (not on Maven
 * Central): a Vaadin VerticalLayout with the fluent methods the project calls.
 */
package org.vaadin.viritin.layouts;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;

public class MVerticalLayout extends VerticalLayout {

    public MVerticalLayout() {
    }

    public MVerticalLayout add(Component... components) {
        addComponents(components);
        return this;
    }

    public MVerticalLayout add(Component component, Alignment alignment) {
        addComponent(component);
        setComponentAlignment(component, alignment);
        return this;
    }

    public MVerticalLayout withMargin(boolean margin) {
        setMargin(margin);
        return this;
    }

    public MVerticalLayout withSpacing(boolean spacing) {
        setSpacing(spacing);
        return this;
    }

    public MVerticalLayout withStyleName(String... styleNames) {
        for (String styleName : styleNames) {
            addStyleName(styleName);
        }
        return this;
    }

    public MVerticalLayout withUndefinedWidth() {
        setWidthUndefined();
        return this;
    }
}
