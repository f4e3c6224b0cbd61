/*
 * Shared state that carries the heading text to the h1.js connector.
 */
package net.dravevan.common.ui.components.html.h1;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class H1State extends JavaScriptComponentState {

    private static final long serialVersionUID = -2383482530389176965L;

    public String value;
}
