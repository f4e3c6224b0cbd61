/*
 * Models an HTML table cell whose only extra attribute is colspan, set through the fluent
 * withColSpan and appended by composeAdditionalAttributes when it differs from 1.
 */
package net.dravevan.common.ui.html.element.table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

import net.dravevan.common.ui.html.common.type.EHTMLElementAttributeType;
import net.dravevan.common.ui.html.common.type.EHTMLElementType;
import net.dravevan.common.ui.html.element.AbstractHTMLElement;

@Data
@EqualsAndHashCode(callSuper = true)
public class TableDataElement extends AbstractHTMLElement<TableDataElement> {

    @NonNull
    private int colspan;

    public TableDataElement() {
        // Starting at 1 means a fresh cell writes no colspan attribute.
        this.colspan = 1;
    }

    /**
     * Stores the value without a range check, so zero or negative spans are written as given.
     */
    public TableDataElement withColSpan(int colspan) {
        this.colspan = colspan;
        return this;
    }

    @Override
    protected void composeAdditionalAttributes(StringBuilder elementSB) {
        //compose attributes
        composeColspanAttribute(elementSB);
    }

    /**
     * Writes the colspan attribute. A span of 1 is omitted because it
     * equals the HTML default; withColSpan(3) writes colspan="3".
     */
    private void composeColspanAttribute(StringBuilder elementSB) {

        //this case does not need to set attribute
        if (colspan == 1) {
            return;
        }

        elementSB.append(" ").append(EHTMLElementAttributeType.COLSPAN.getAttributeName())
                .append("=")
                .append('"')
                .append(colspan)
                .append('"');
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.TABLE_DATA;
    }

    @Override
    protected TableDataElement getElement() {
        // Returns this cell typed as TableDataElement, the type argument given to
        // AbstractHTMLElement.
        return this;
    }
}
