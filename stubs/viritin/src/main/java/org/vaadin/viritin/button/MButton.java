/*
 * Stand-in for org.vaadin.viritin.button.MButton of the Viritin add-on (not on Maven Central):
 * a Vaadin Button with the fluent setters the project calls.
 */
package org.vaadin.viritin.button;

import com.vaadin.server.Resource;
import com.vaadin.ui.Button;

public class MButton extends Button {

    public MButton() {
    }

    public MButton(String caption) {
        super(caption);
    }

    public MButton withCaption(String caption) {
        setCaption(caption);
        return this;
    }

    public MButton withIcon(Resource icon) {
        setIcon(icon);
        return this;
    }

    public MButton withListener(ClickListener listener) {
        addClickListener(listener);
        return this;
    }

    public MButton withClickShortcut(int keyCode, int... modifiers) {
        setClickShortcut(keyCode, modifiers);
        return this;
    }

    public MButton withPrimaryStyleName(String styleName) {
        setPrimaryStyleName(styleName);
        return this;
    }

    public MButton withStyleName(String... styleNames) {
        for (String styleName : styleNames) {
            addStyleName(styleName);
        }
        return this;
    }

    public MButton withVisible(boolean visible) {
        setVisible(visible);
        return this;
    }

    public MButton withWidth(String width) {
        setWidth(width);
        return this;
    }
}
