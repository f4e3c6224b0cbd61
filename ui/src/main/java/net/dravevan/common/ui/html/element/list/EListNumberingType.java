/*
 * Maps each ordered-list numbering style to the string written as the HTML type attribute value,
 * such as "a" for lowercase letters, which list elements read through getHtmlValue.
 */
package net.dravevan.common.ui.html.element.list;

import net.dravevan.common.ui.html.common.HasHtmlValue;

public enum EListNumberingType implements HasHtmlValue {

    DEFAULT("1"),
    LOWERCASE_LETTERS("a"),
    UPPERCASE_LETTERS("A"),
    LOWERCASE_ROMAN_NUMERALS("i"),
    UPPERCASE_ROMAN_NUMERALS("I");

    private final String htmlTypeValue;

    EListNumberingType(String htmlTypeValue) {
        this.htmlTypeValue = htmlTypeValue;
    }

    @Override
    public String getHtmlValue() {
        return this.htmlTypeValue;
    }
}
