/*
 * A table data cell that renders its stored value, inserted exactly as given, as the content of a
 * td element.
 */
package net.dravevan.common.ui.support.html;

import lombok.Getter;

public class Column extends AbstractElement<Column> {

    @Getter
    private final String value;

    @Override
    String getTagName() {
        return "td";
    }

    @Override
    String getElementContent() {
        return this.value;
    }

    public Column(final String value) {
        this.value = value;
    }

}
