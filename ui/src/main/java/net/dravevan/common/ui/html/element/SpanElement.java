/*
 * Span element: getElementType reports SPAN, and getElement hands back this instance typed as
 * SpanElement to fill the base's type parameter.
 */
package net.dravevan.common.ui.html.element;

import net.dravevan.common.ui.html.common.type.EHTMLElementType;

/**
 * HTML span element.
 */
public class SpanElement extends AbstractHTMLElement<SpanElement> {

    public SpanElement() {
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.SPAN;
    }

    @Override
    protected SpanElement getElement() {
        return this;
    }
}
