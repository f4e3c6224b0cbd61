package net.dravevan.common.ui.html.common.type;

import net.dravevan.common.ui.html.common.HasHtmlValue;

/**
 * HTML specific style names
 * <p>
 * we might need to account for PX/EM (or any other unit multiplier), hence the
 * property type is represented as non-suffixed value
 *
 */
public enum EHTMLElementStylePropertyType implements HasHtmlValue {
    /**
     * Names are bare CSS property names; units such as px or em belong with the value, never here.
     */
    DISPLAY("display"),
    LINE_HEIGHT("line-height"),
    BORDER_SPACING("border-spacing"),
    WIDTH("width"),
    HEIGHT("height"),
    FLOAT("float"),
    FONT_SIZE("font-size"),
    FONT_FAMILY("font-family"),
    FONT_WEIGHT("font-weight"),
    TEXT_ALIGN("text-align"),
    TEXT_OVERFLOW("text-overflow"),
    OVERFLOW("overflow"),
    OVERFLOW_X("overflow-x"),
    OVERFLOW_Y("overflow-y"),
    PADDING_TOP("padding-top"),
    PADDING_BOTTOM("padding-bottom"),
    WHITE_SPACE("white-space"),
    COLOR("color");

    private final String htmlRepresentation;

    EHTMLElementStylePropertyType(final String styleName) {
        // Both getHtmlValue and getHtmlRepresentation return this one field, so they always agree.
        this.htmlRepresentation = styleName;
    }

    /**
     * This fulfils HasHtmlValue with the same string as getHtmlRepresentation, e.g. "line-height".
     */
    @Override
    public String getHtmlValue() {
        return htmlRepresentation;
    }

    public String getHtmlRepresentation() {
        return htmlRepresentation;
    }
}
