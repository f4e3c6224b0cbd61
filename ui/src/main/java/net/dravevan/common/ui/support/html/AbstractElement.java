/*
 * Renders an HTML element as a string through toString. The output is the opening tag with any
 * subclass attributes, then the style and class attributes, then the content and the closing tag.
 * Subclasses supply the tag name and inner content, and may override buildAttributes to add
 * attributes. The fluent withStyle and withClass calls collect values in two lists that are read
 * on every render, so values added after one toString call appear in the next.
 */
package net.dravevan.common.ui.support.html;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Class used as a base for HTML elements.
 *
 * @param <T> element class extending this class
 */
public abstract class AbstractElement<T extends AbstractElement<T>> {
    private final List<String> styles;
    private final List<String> classes;

    public AbstractElement() {
        this.styles = new ArrayList<>();
        this.classes = new ArrayList<>();
    }

    abstract String getTagName();

    abstract String getElementContent();

    /**
     * Trims the value and adds a missing trailing semicolon so declarations join cleanly; for
     * example, " color: red " is stored as "color: red;".
     */
    public T withStyle(String style) {
        String styleTrimmed = style.trim();

        if (!styleTrimmed.endsWith(";")) {
            styleTrimmed = styleTrimmed + ";";
        }

        this.styles.add(styleTrimmed);
        // The unchecked cast holds because each subclass passes itself as T, as Column, Row and
        // Table do.
        return (T) this;
    }

    public T withClass(String clazz) {
        this.classes.add(clazz.trim());
        return (T) this;
    }

    private String buildStyleAttribute() {
        return inlineAttributeValues("style", this.styles);
    }
    private String buildClassAttribute() {
        return inlineAttributeValues("class", this.classes);
    }

    /**
     * The default adds no extra attributes. toString trims each returned entry and prefixes it
     * with one space.
     */
    Collection<String> buildAttributes() {
        return Collections.emptyList();
    }

    /**
     * Returns an empty string for no values, so no empty attribute is written. Otherwise each
     * value is followed by a space: class values a and b give the text class="a b " with a space
     * before and after.
     */
    protected String inlineAttributeValues(String attribute, Collection<String> values) {
        if (values.isEmpty()) {
            return "";
        }
        StringBuilder html = new StringBuilder();

        html.append(" ");
        html.append(attribute);
        html.append("=\"");

        for (String value : values) {
            html.append(value);
            html.append(" ");
        }

        html.append("\" ");

        return html.toString();
    }

    @Override
    public String toString() {
        StringBuilder html = new StringBuilder();

        html.append("<");
        html.append(this.getTagName());

        Collection<String> attributes = this.buildAttributes();
        for (String attribute : attributes) {
            html.append(" ");
            html.append(attribute.trim());
        }
        html.append(this.buildStyleAttribute());
        html.append(this.buildClassAttribute());

        html.append(">");

        html.append(this.getElementContent());

        html.append("</");
        html.append(this.getTagName());
        html.append(">");

        return html.toString();
    }

    List<String> getStyles() {
        return this.styles;
    }

    List<String> getClasses() {
        return this.classes;
    }
}
