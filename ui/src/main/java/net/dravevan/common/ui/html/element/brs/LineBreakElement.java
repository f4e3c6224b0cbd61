/*
 * Void br element: it reports the LINE_BREAK type and hands itself back from getElement, typed as
 * LineBreakElement for the generic base.
 */
package net.dravevan.common.ui.html.element.brs;

import net.dravevan.common.ui.html.common.HasNoHTMLContent;
import net.dravevan.common.ui.html.common.type.EHTMLElementType;
import net.dravevan.common.ui.html.element.AbstractHTMLElement;

/**
 * HTML line break (void element, written as "&lt;br&gt;").
 */
public class LineBreakElement extends AbstractHTMLElement<LineBreakElement> implements HasNoHTMLContent {

    public LineBreakElement() {
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.LINE_BREAK;
    }

    @Override
    protected LineBreakElement getElement() {
        return this;
    }
}
