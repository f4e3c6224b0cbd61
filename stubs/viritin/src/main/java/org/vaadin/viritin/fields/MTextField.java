/*
 * Stand-in for org.vaadin.viritin.fields.MTextField of the Viritin add-on (not on Maven Central):
 * a Vaadin TextField with the fluent setter the project calls.
 */
package org.vaadin.viritin.fields;

import com.vaadin.ui.TextField;

public class MTextField extends TextField {

    public MTextField() {
    }

    public MTextField withVisible(boolean visible) {
        setVisible(visible);
        return this;
    }
}
