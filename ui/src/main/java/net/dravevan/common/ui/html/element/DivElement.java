/*
 * Div element: getElementType reports DIV, and getElement hands back this instance typed as
 * DivElement to fill the base's type parameter.
 */
package net.dravevan.common.ui.html.element;

import net.dravevan.common.ui.html.common.type.EHTMLElementType;

/**
 * HTML div element.
 */
public class DivElement extends AbstractHTMLElement<DivElement> {

    public DivElement() {
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.DIV;
    }

    @Override
    protected DivElement getElement() {
        return this;
    }
}
