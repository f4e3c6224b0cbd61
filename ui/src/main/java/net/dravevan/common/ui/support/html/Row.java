/*
 * Groups data cells into a tr element whose content is each added Column's rendered string, joined
 * in the order the cells were added.
 */
package net.dravevan.common.ui.support.html;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;

public class Row extends AbstractElement<Row> {

    @Getter(AccessLevel.PACKAGE)
    private List<Column> columns;

    public Row() {
        this.columns = new ArrayList<>();
    }

    /**
     * There is no duplicate check: a cell added twice appears twice in the output.
     */
    public Row withColumn(Column column) {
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

        for (Column column : this.columns) {
            content.append(column);
        }

        return content.toString();
    }

}
