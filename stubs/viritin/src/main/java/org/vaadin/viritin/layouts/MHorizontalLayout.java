/*
 * Stand-in for org.vaadin.viritin.layouts.MHorizontalLayout of the Viritin add-on (not on Maven
 * Central): a Vaadin HorizontalLayout with the fluent methods the project calls.
 */
package org.vaadin.viritin.layouts;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

public class MHorizontalLayout extends HorizontalLayout {

    public MHorizontalLayout() {
    }

    public MHorizontalLayout add(Component... components) {
        addComponents(components);
        return this;
    }

    public MHorizontalLayout add(Component component, float expandRatio) {
        addComponent(component);
        setExpandRatio(component, expandRatio);
        return this;
    }

    public MHorizontalLayout alignAll(Alignment alignment) {
        for (Component component : this) {
            setComponentAlignment(component, alignment);
        }
        return this;
    }

    public MHorizontalLayout withDefaultComponentAlignment(Alignment alignment) {
        setDefaultComponentAlignment(alignment);
        return this;
    }

    public MHorizontalLayout withFullWidth() {
        setWidth("100%");
        return this;
    }

    public MHorizontalLayout withSpacing(boolean spacing) {
        setSpacing(spacing);
        return this;
    }

    public MHorizontalLayout withStyleName(String... styleNames) {
        for (String styleName : styleNames) {
            addStyleName(styleName);
        }
        return this;
    }

    public MHorizontalLayout withUndefinedSize() {
        setSizeUndefined();
        return this;
    }

    public MHorizontalLayout withVisible(boolean visible) {
        setVisible(visible);
        return this;
    }
}
