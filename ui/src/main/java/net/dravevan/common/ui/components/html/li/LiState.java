package net.dravevan.common.ui.components.html.li;

import com.vaadin.shared.ui.JavaScriptComponentState;

/**
 * Public fields are what Vaadin sends to the li script.
 */
public class LiState extends JavaScriptComponentState {

    /** Serial version uid for the Li state */
    private static final long serialVersionUID = -2838803853208514882L;

    /** Value of the Li component, content */
    public String value;
}
