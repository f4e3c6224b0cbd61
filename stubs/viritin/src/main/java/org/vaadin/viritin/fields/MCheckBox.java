/*
 * Stand-in for org.vaadin.viritin.fields.MCheckBox of the Viritin add-on (not on Maven Central):
 * a Vaadin CheckBox with the fluent setter the project calls.
 */
package org.vaadin.viritin.fields;

import com.vaadin.ui.CheckBox;

public class MCheckBox extends CheckBox {

    public MCheckBox(String caption) {
        super(caption);
    }

    public MCheckBox withValueChangeListener(ValueChangeListener<Boolean> listener) {
        addValueChangeListener(listener);
        return this;
    }
}
