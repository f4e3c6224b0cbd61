/*
 * Models an HTML ordered list whose opening tag can carry type, reversed and start attributes,
 * configured through fluent with-methods on one mutable instance. composeAdditionalAttributes
 * appends them in that fixed order, each preceded by a space and skipped where the field's state
 * needs no attribute.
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
public class OrderedListElement extends AbstractHTMLElement<OrderedListElement> {

    @NonNull
    private EListNumberingType numberingType;
    @NonNull
    private boolean reversed;
    @NonNull
    private int startingNumber;

    /**
     * The defaults are DEFAULT numbering, not reversed and start 1, so a fresh list writes only
     * the type attribute, with value "1".
     */
    public OrderedListElement() {
        this.numberingType = EListNumberingType.DEFAULT;
        this.reversed = false;
        this.startingNumber = 1;
    }

    public OrderedListElement withNumberingType(@NonNull EListNumberingType numberingType) {
        this.numberingType = numberingType;
        return this;
    }

    public OrderedListElement withReversedValue(boolean reversed) {
        this.reversed = reversed;
        return this;
    }

    /**
     * Stored as given, without a range check.
     */
    public OrderedListElement withStartingNumber(int startingNumber) {
        this.startingNumber = startingNumber;
        return this;
    }

    @Override
    protected void composeAdditionalAttributes(StringBuilder elementSB) {

        //compose attributes
        composeTypeAttribute(elementSB);
        composeReversedAttribute(elementSB);
        composeStartAttribute(elementSB);
    }

    private void composeStartAttribute(StringBuilder elementSB) {

        //this case doesnt need attribute
        if (startingNumber == 1) {
            return;
        }

        // Any other number, including zero or a negative one, is written as given;
        // withStartingNumber(5) yields the START attribute with "5".
        elementSB.append(" ").append(EHTMLElementAttributeType.START.getAttributeName())
                .append("=")
                .append('"')
                .append(startingNumber)
                .append('"');
    }

    /**
     * A boolean attribute: any value reverses the list, so it is written only when reversed.
     */
    private void composeReversedAttribute(StringBuilder elementSB) {
        if (!reversed) {
            return;
        }
        // reversed is true on this path, so the quoted value is always "true".
        elementSB.append(" ").append(EHTMLElementAttributeType.REVERSED.getAttributeName())
                .append("=")
                .append('"')
                .append(reversed)
                .append('"');
    }

    private void composeTypeAttribute(StringBuilder elementSB) {
        // Guards against a null numbering type, for which no type attribute is written.
        if (numberingType == null) {
            return;
        }

        elementSB.append(" ").append(EHTMLElementAttributeType.TYPE.getAttributeName())
                .append("=")
                .append('"')
                .append(numberingType.getHtmlValue())
                .append('"');
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.ORDERED_LIST;
    }

    @Override
    protected OrderedListElement getElement() {
        return this;
    }
}
