/*
 * Stand-in for org.vaadin.viritin.layouts.MWindow of the Viritin add-on (not on Maven Central):
 * a Vaadin Window with the fluent setters the project calls.
 */
package org.vaadin.viritin.layouts;

import com.vaadin.ui.Window;

public class MWindow extends Window {

    public MWindow() {
    }

    public MWindow withStyleName(String... styleNames) {
        for (String styleName : styleNames) {
            addStyleName(styleName);
        }
        return this;
    }

    public MWindow withResizable(boolean resizable) {
        setResizable(resizable);
        return this;
    }
}
