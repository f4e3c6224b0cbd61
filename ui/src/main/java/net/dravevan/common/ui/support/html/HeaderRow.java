/*
 * Groups header cells into a tr element. Rendering appends each added HeaderColumn's string form
 * in insertion order, so cells A and B give a tr holding th A followed by th B.
 */
package net.dravevan.common.ui.support.html;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;

public class HeaderRow extends AbstractElement<HeaderRow> {

    @Getter(AccessLevel.PACKAGE)
    private List<HeaderColumn> columns;

    public HeaderRow() {
        this.columns = new ArrayList<>();
    }

    /**
     * Duplicates are kept, so the same cell added twice renders twice.
     */
    public HeaderRow withColumn(HeaderColumn column) {
        this.columns.add(column);
        return this;
    }

    @Override
    String getTagName() {
        return "tr";
    }

    @Override
    String getElementContent() {
        StringBuilder content = new StringBuilder();

        for (HeaderColumn column : this.columns) {
            content.append(column);
        }

        return content.toString();
    }

}
