/*
 * A table header cell that renders its stored value, inserted as given, inside a th element.
 */
package net.dravevan.common.ui.support.html;

public class HeaderColumn extends AbstractElement<HeaderColumn> {

    private final String value;

    @Override
    String getTagName() {
        return "th";
    }

    @Override
    String getElementContent() {
        return this.value;
    }

    public HeaderColumn(final String value) {
        this.value = value;
    }

}
