/*
 * Models an HTML table whose opening tag can carry an align attribute taken from the nested
 * ETableAlign enum. The alignment is set through a fluent method and appended by
 * composeAdditionalAttributes only when one was chosen.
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
public class TableElement extends AbstractHTMLElement<TableElement> {

    @NonNull
    private ETableAlign tableAlignment;

    /**
     * Leaves tableAlignment null, so a fresh table writes no align attribute.
     */
    public TableElement() {
    }

    public TableElement withTableAlignment(@NonNull ETableAlign alignment) {
        tableAlignment = alignment;
        return this;
    }

    @Override
    protected void composeAdditionalAttributes(StringBuilder elementSB) {
        //compose the attributes
        composeTableAlignmentAttribute(elementSB);
    }

    private void composeTableAlignmentAttribute(StringBuilder elementSB) {
        //there is no alignment set
        if (tableAlignment == null) {
            return;
        }

        //compose the alignment attribute
        elementSB.append(" ").append(EHTMLElementAttributeType.ALIGN.getAttributeName())
                .append("=")
                .append('"')
                .append(tableAlignment.getHtmlValue())
                .append('"');
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.TABLE;
    }

    /**
     * getHtmlValue is not declared here, so it comes from HasHtmlValue.
     */
    public enum  ETableAlign implements HasHtmlValue {
        LEFT, RIGHT, CENTER
    }

    @Override
    protected TableElement getElement() {
        return this;
    }
}
