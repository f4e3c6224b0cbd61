package net.dravevan.common.ui.components.html.h3;

import com.vaadin.shared.ui.JavaScriptComponentState;

/**
 * Public fields are what Vaadin sends to the h3 script.
 */
public class H3State extends JavaScriptComponentState {

    /** Serial version uid for the h3 state */
    private static final long serialVersionUID = -3264047170665193328L;

    /** Value of the h3 component, content */
    public String value;
}
