package net.dravevan.common.ui.components.html.span;

import com.vaadin.shared.ui.JavaScriptComponentState;

/**
 * Public fields are what Vaadin sends to the span script.
 */
public class SpanState extends JavaScriptComponentState {

    /** Serial version uid for the Span state */
    private static final long serialVersionUID = -2838803853208514882L;

    /** Value of the Span component, content */
    public String value;

    /** css of the Span component */
    public String css;
}
