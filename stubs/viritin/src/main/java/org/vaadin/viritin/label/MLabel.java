/*
 * Stand-in for org.vaadin.viritin.label.MLabel of the Viritin add-on (not on Maven Central):
 * a Vaadin Label with the fluent setters the project calls.
 */
package org.vaadin.viritin.label;

import com.vaadin.shared.ui.ContentMode;
import com.vaadin.ui.Label;

public class MLabel extends Label {

    public MLabel() {
    }

    public MLabel(String content) {
        super(content);
    }

    public MLabel withContent(String content) {
        setValue(content);
        return this;
    }

    public MLabel withValue(String value) {
        setValue(value);
        return this;
    }

    public MLabel withContentMode(ContentMode contentMode) {
        setContentMode(contentMode);
        return this;
    }

    public MLabel withStyleName(String... styleNames) {
        for (String styleName : styleNames) {
            addStyleName(styleName);
        }
        return this;
    }

    public MLabel withFullWidth() {
        setWidth("100%");
        return this;
    }

    public MLabel withUndefinedWidth() {
        setWidthUndefined();
        return this;
    }
}
