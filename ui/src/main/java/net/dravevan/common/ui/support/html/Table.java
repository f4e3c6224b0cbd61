/*
 * Builds an HTML table from an optional header row and any number of data rows. The header renders
 * first, then the rows in the order they were added. Cell padding and spacing are stored as
 * strings and are emitted as attributes only once set, alongside the inherited style and class
 * attributes. Every with-method returns the same table for chaining.
 */
package net.dravevan.common.ui.support.html;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NonNull;

/**
 * HTML table element implementation.
 */

public class Table extends AbstractElement<Table> {
    @Getter(AccessLevel.PACKAGE)
    private String cellPadding;
    @Getter(AccessLevel.PACKAGE)
    private String cellSpacing;

    @Getter(AccessLevel.PACKAGE)
    private HeaderRow headerRow;

    @Getter(AccessLevel.PACKAGE)
    private List<Row> rows;

    public Table() {
        this.rows = new ArrayList<>();
    }

    /**
     * Replaces any earlier header row rather than adding a second one. Lombok's NonNull makes a
     * null argument throw at once.
     */
    public Table withHeaderRow(@NonNull HeaderRow headerRow) {
        this.headerRow = headerRow;
        return this;
    }

    public Table withRow(@NonNull Row row) {
        this.rows.add(row);
        return this;
    }

    /**
     * Stored as text: withCellPadding(4) later renders cellpadding="4". Negative numbers are
     * accepted as given.
     */
    public Table withCellPadding(int cellPadding) {
        this.cellPadding = String.valueOf(cellPadding);
        return this;
    }

    public Table withCellSpacing(int cellSpacing) {
        this.cellSpacing = String.valueOf(cellSpacing);
        return this;
    }

    @Override
    String getTagName() {
        return "table";
    }

    @Override
    Collection<String> buildAttributes() {
        Collection<String> attributes = new ArrayList<>();

        if (this.cellPadding != null) {
            // The leading space here is trimmed by toString, which adds its own separator.
            String html = " cellpadding=\"" + this.cellPadding + "\"";
            attributes.add(html);
        }

        if (this.cellSpacing != null) {
            String html = " cellspacing=\"" + this.cellSpacing + "\"";
            attributes.add(html);
        }

        return attributes;
    }

    @Override
    String getElementContent() {
        StringBuilder content = new StringBuilder();

        // Without a header row, the table content is only the data rows, and an empty table
        // renders an empty table element.
        if (this.headerRow != null) {
            content.append(this.headerRow);
        }

        for (Row row : this.rows) {
            content.append(row);
        }

        return content.toString();
    }
}
