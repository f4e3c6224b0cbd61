/*
 * Holds the tag text of each HTML element the builder emits; AbstractHTMLElement wraps startTag
 * and endTag in angle brackets and skips the closing tag when hasEndingTag is false.
 */
package net.dravevan.common.ui.html.common.type;

public enum EHTMLElementType {
    /**
     * End tags include their own slash because only the brackets are added, so H1 yields <h1> and
     * </h1>.
     */
    H1("h1", "/h1"),
    H2("h2", "/h2"),
    H3("h3", "/h3"),
    H4("h4", "/h4"),
    H5("h5", "/h5"),
    H6("h6", "/h6"),
    TEXT(""),
    PARAGRAPH("p", "/p"),
    HORIZONTAL_BREAK("hr"),
    LINE_BREAK("br"),
    ANCHOR("a", "/a"),
    DIV("div", "/div"),
    SPAN("span", "/span"),
    BOLD("b", "/b"),
    PRE("pre", "/pre"),
    LIST_ITEM("li", "/li"),
    UNORDERED_LIST("ul", "/ul"),
    ORDERED_LIST("ol", "/ol"),
    TABLE_ROW("tr", "/tr"),
    TABLE_DATA("td", "/td"),
    TABLE("table", "/table");

    private final String startTag;
    private final String endTag;

    EHTMLElementType(String startTag) {
        this.startTag = startTag;
        // A null end tag marks elements such as hr and br, which are written with no closing tag.
        this.endTag = null;
    }

    EHTMLElementType(String startTag, String endTag) {
        this.startTag = startTag;
        this.endTag = endTag;
    }

    public boolean hasEndingTag() {
        return endTag != null;
    }

    public String getStartTag() {
        return startTag;
    }

    public String getEndTag() {
        return endTag;
    }
}
