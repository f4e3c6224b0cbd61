/*
 * Models an HTML unordered list whose opening tag can carry a bullet style as its type attribute,
 * chosen from the nested EBulletStyleType enum through a fluent setter.
 */
package net.dravevan.common.ui.html.element.list;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

import net.dravevan.common.ui.html.common.HasHtmlValue;
import net.dravevan.common.ui.html.common.type.EHTMLElementAttributeType;
import net.dravevan.common.ui.html.common.type.EHTMLElementType;
import net.dravevan.common.ui.html.element.AbstractHTMLElement;

@Data
@EqualsAndHashCode(callSuper = true)
public class UnorderedListElement extends AbstractHTMLElement<UnorderedListElement> {

    @NonNull
    private EBulletStyleType bulletStyleType;

    /**
     * Leaves bulletStyleType null, so until a style is set no type attribute is written.
     */
    public UnorderedListElement() { }

    public UnorderedListElement withBulletStyleType(@NonNull EBulletStyleType bulletStyleType) {
        this.bulletStyleType = bulletStyleType;
        return this;
    }

    @Override
    protected void composeAdditionalAttributes(StringBuilder elementSB) {

        //compose attributes
        composeTypeAttribute(elementSB);

    }

    private void composeTypeAttribute(StringBuilder elementSB) {

        //no bullet style was set
        if (bulletStyleType == null) {
            return;
        }

        // Appends a space, the TYPE attribute name, = and the style's HTML value in double quotes.
        elementSB.append(" ").append(EHTMLElementAttributeType.TYPE.getAttributeName())
                .append("=")
                .append('"')
                .append(bulletStyleType.getHtmlValue())
                .append('"');
    }


    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.UNORDERED_LIST;
    }

    @Override
    protected UnorderedListElement getElement() {
        return this;
    }

    /**
     * Declares no getHtmlValue of its own, so the value written comes from the HasHtmlValue
     * interface.
     */
    public enum EBulletStyleType implements HasHtmlValue {
        CIRCLE, DISC, SQUARE
    }
}
