/*
 * Shared state carrying the bold text to the client-side connector.
 */
package net.dravevan.common.ui.components.html.bold;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class BoldState extends JavaScriptComponentState {

    private static final long serialVersionUID = -5133558485907567384L;

    public String value;
}
