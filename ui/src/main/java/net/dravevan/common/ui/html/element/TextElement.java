/*
 * Leaf element that holds a fixed string and can only be built through of; its composed HTML is
 * that string escaped by Spring's HtmlUtils.
 */
package net.dravevan.common.ui.html.element;

import lombok.EqualsAndHashCode;
import lombok.NonNull;

import net.dravevan.common.ui.html.common.HasNoClasses;
import net.dravevan.common.ui.html.common.HasNoHTMLContent;
import net.dravevan.common.ui.html.common.HasNoId;
import net.dravevan.common.ui.html.common.HasNoStyles;
import net.dravevan.common.ui.html.common.type.EHTMLElementType;

import org.springframework.web.util.HtmlUtils;

/**
 * Plain text inside an element; it is written HTML-escaped and without any tag.
 */
@EqualsAndHashCode(callSuper = true)
public class TextElement extends AbstractHTMLElement<TextElement> implements HasNoId, HasNoClasses, HasNoStyles, HasNoHTMLContent {

    private final String text;

    private TextElement(String text) {
        this.text = text;
    }

    public static TextElement of(@NonNull String text) {
        return new TextElement(text);
    }

    @Override
    public String composeHTMLElement() {
        // Escapes HTML special characters, so "a<b & c" becomes "a&lt;b &amp; c" and the text
        // cannot open tags.
        return HtmlUtils.htmlEscape(text);
    }

    @Override
    public EHTMLElementType getElementType() {
        return EHTMLElementType.TEXT;
    }

    @Override
    protected TextElement getElement() {
        return this;
    }
}
