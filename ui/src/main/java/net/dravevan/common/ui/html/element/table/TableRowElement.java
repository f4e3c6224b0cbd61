/*
 * Models an HTML table row whose opening tag can carry an align attribute from the nested
 * ETableRowAlign enum, which adds JUSTIFY and CHAR to the table's left, right and center options.
 * composeAdditionalAttributes appends it only when an alignment was set.
 */
package net.dravevan.common.ui.html.element.table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

import net.dravevan.common.ui.html.common.HasHtmlValue;
import net.dravevan.common.ui.html.common.type.EHTMLElementAttributeType;
import net.dravevan.common.ui.html.common.type.EHTMLElementType;
import net.dravevan.common.ui.html.element.AbstractHTMLElement;

@Data
@EqualsAndHashCode(callSuper = true)
public class TableRowElement extends AbstractHTMLElement<TableRowElement> {

    @NonNull
    private ETableRowAlign rowAlignment;

    /**
     * Leaves rowAlignment null, so a fresh row writes no align attribute.
     */
    public TableRowElement() {
    }

    public TableRowElement withRowAlignment(@NonNull ETableRowAlign alignment) {
        rowAlignment = alignment;
        return this;
    }

    @Override
    protected void composeAdditionalAttributes(StringBuilder elementSB) {
        //compose the attributes
        composeRowAlignmentAttribute(elementSB);
    }

    private void composeRowAlignmentAttribute(StringBuilder elementSB) {
        //there is no alignment set
        if (rowAlignment == null) {
            return;
        }

        //compose the alignment attribute
        elementSB.append(" ").append(EHTMLElementAttributeType.ALIGN.getAttributeName())
                .append("=")
                .append('"')
                .append(rowAlignment.getHtmlValue())
                .append('"');
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.TABLE_ROW;
    }

    @Override
    protected TableRowElement getElement() {
        return this;
    }

    /**
     * The values written come from HasHtmlValue, since this enum declares no getHtmlValue.
     */
    public enum ETableRowAlign implements HasHtmlValue {
        LEFT, RIGHT, CENTER, JUSTIFY, CHAR
    }
}
