package net.dravevan.common.ui.components.html.paragraph;

import com.vaadin.shared.ui.JavaScriptComponentState;

/**
 * Public fields are what Vaadin sends to the paragraph script.
 */
public class ParagraphState extends JavaScriptComponentState {

    /** Serial version uid for the Paragraph state */
    private static final long serialVersionUID = 440479003170518454L;

    /** Value of the Paragraph component, content */
    public String value;
}
