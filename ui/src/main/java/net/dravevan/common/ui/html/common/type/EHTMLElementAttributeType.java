/*
 * Pairs each supported HTML attribute with its literal name and the delimiter that joins multiple
 * values; AbstractHTMLElement writes the class attribute name from CLASS and joins class names
 * with its space delimiter.
 */
package net.dravevan.common.ui.html.common.type;

/**
 * Represents an eligible HTML element attribute
 * <p>
 * contains (when applicable) information on the content of the attribute
 * (delimiter)
 *
 */
public enum EHTMLElementAttributeType {
    ID("id"),
    CLASS("class", " "),
    STYLE("style", ";"),
    HIDDEN("hidden"),
    HREF("href"),
    TARGET("target"),
    TYPE("type"),
    VALUE("value"),
    REVERSED("reversed"),
    START("start"),
    ALIGN("align"),
    COLSPAN("colspan"),
    ROWSPAN("rowspan");

    private final String attributeName;
    private final String delimiter;

    EHTMLElementAttributeType(String attributeName) {
        this.attributeName = attributeName;
        // Single-value attributes get an empty delimiter, not null, so joining with it needs no
        // null check.
        this.delimiter = "";
    }

    EHTMLElementAttributeType(String attributeName, String delimiter) {
        this.attributeName = attributeName;
        this.delimiter = delimiter;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getDelimiter() {
        return delimiter;
    }
}
