/*
 * Models an HTML list item whose opening tag can carry a numbering type and an explicit ordinal
 * value, both set through fluent with-methods that return the same instance.
 * composeAdditionalAttributes appends whichever of the two is set to the tag text being built.
 */
package net.dravevan.common.ui.html.element.list;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

import net.dravevan.common.ui.html.common.type.EHTMLElementAttributeType;
import net.dravevan.common.ui.html.common.type.EHTMLElementType;
import net.dravevan.common.ui.html.element.AbstractHTMLElement;

@Data
@EqualsAndHashCode(callSuper = true)
public class ListItemElement extends AbstractHTMLElement<ListItemElement> {

    @NonNull
    private EListNumberingType numberingType;
    /**
     * The constructor leaves this null, and while it is null no value attribute is written.
     */
    @NonNull
    private Integer numberOrderValue;

    public ListItemElement() {
        this.numberingType = EListNumberingType.DEFAULT;
        this.numberOrderValue = null;
    }

    public ListItemElement withNumberingType(@NonNull EListNumberingType numberingType) {
        this.numberingType = numberingType;
        return this;
    }

    public ListItemElement withNumberOrderValue(@NonNull Integer numberOrderValue) {
        this.numberOrderValue = numberOrderValue;
        return this;
    }

    /**
     * Type is written before value; each helper puts a space before its attribute.
     */
    @Override
    protected void composeAdditionalAttributes(StringBuilder elementSB) {
        //compose attributes
        composeTypeAttribute(elementSB);
        composeValueAttribute(elementSB);
    }

    private void composeTypeAttribute(StringBuilder elementSB) {
        if (numberingType == null) {
            return;
        }

        elementSB.append(" ").append(EHTMLElementAttributeType.TYPE.getAttributeName())
                .append("=")
                .append('"')
                .append(numberingType.getHtmlValue())
                .append('"');
    }

    private void composeValueAttribute(StringBuilder elementSB) {
        // Example: after withNumberOrderValue(3) this appends a space, the VALUE attribute name, =
        // and "3" in double quotes; a null value leaves the builder unchanged.
        if (numberOrderValue == null) {
            return;
        }

        elementSB.append(" ").append(EHTMLElementAttributeType.VALUE.getAttributeName())
                .append("=")
                .append('"')
                .append(numberOrderValue)
                .append('"');
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.LIST_ITEM;
    }

    @Override
    protected ListItemElement getElement() {
        // Returns this instance as the concrete type named in the AbstractHTMLElement type
        // parameter.
        return this;
    }
}
