/*
 * Stand-in for org.vaadin.viritin.layouts.MPanel of the Viritin add-on (not on Maven Central):
 * a Vaadin Panel with the fluent setters the project calls.
 */
package org.vaadin.viritin.layouts;

import com.vaadin.ui.Component;
import com.vaadin.ui.Panel;

public class MPanel extends Panel {

    public MPanel() {
    }

    public MPanel withCaption(String caption) {
        setCaption(caption);
        return this;
    }

    public MPanel withContent(Component content) {
        setContent(content);
        return this;
    }

    public MPanel withHeight(float height, Unit unit) {
        setHeight(height, unit);
        return this;
    }

    public MPanel withWidth(float width, Unit unit) {
        setWidth(width, unit);
        return this;
    }

    public MPanel withStyleName(String... styleNames) {
        for (String styleName : styleNames) {
            addStyleName(styleName);
        }
        return this;
    }
}
