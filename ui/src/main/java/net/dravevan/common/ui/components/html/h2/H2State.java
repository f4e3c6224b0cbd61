/*
 * Shared state that carries the heading text to the h2.js connector.
 */
package net.dravevan.common.ui.components.html.h2;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class H2State extends JavaScriptComponentState {

    private static final long serialVersionUID = -488291809515117988L;

    public String value;
}
