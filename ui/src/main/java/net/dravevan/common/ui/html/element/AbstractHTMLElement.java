package net.dravevan.common.ui.html.element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

import net.dravevan.common.ui.html.common.HasNoClasses;
import net.dravevan.common.ui.html.common.HasNoHTMLContent;
import net.dravevan.common.ui.html.common.HasNoId;
import net.dravevan.common.ui.html.common.HasNoStyles;
import net.dravevan.common.ui.html.common.style.EHTMLElementStyle;
import net.dravevan.common.ui.html.common.type.EHTMLElementAttributeType;
import net.dravevan.common.ui.html.common.type.EHTMLElementType;

import org.apache.commons.lang3.StringUtils;

/**
 * This abstract class represents a single unsecured HTML element in it's
 * un-processed form (ready to be turned into a String containing HTML syntax
 * content)
 * <p>
 * it is possible to create an own instance of this class, but each element has
 * a different implementation requirements - so for that purpose there are
 * already extending types of this abstract
 * <p>
 * all HTML elements that extend this class implement the same methods, so it is
 * recommended to keep the documentation to a minimum
 * <p>
 * specific documentation to each type of element is added where applicable
 *
 */
@ToString
@EqualsAndHashCode
public abstract class AbstractHTMLElement<T extends AbstractHTMLElement<T>> {

    /**
     * this element's style names(s) - {@link Set} is used to guarantee "mutual
     * exclusivity"
     */
    private final Set<String> classes = new LinkedHashSet<>();

    /**
     * this element's style attribute(s) - {@link Set} is used to guarantee
     * "mutual exclusivity"
     */
    private final Set<EHTMLElementStyle> styles = new LinkedHashSet<>();

    /**
     * inner content
     */
    private final List<AbstractHTMLElement<?>> content = new ArrayList<>();

    /**
     * HTML element id name (used to identify this unique element)
     */
    @Getter
    @Setter
    @NonNull
    private String id;

    /**
     * non-public no-args constructor
     */
    protected AbstractHTMLElement() {
    }

    /**
     * HTML element type
     *
     * @return HTML element type
     */
    public abstract EHTMLElementType getElementType();

    /**
     * Returns the HTML element of this class
     * <p>
     * this is used as a helper method to support Builder-like methods -
     * returning the element prepared for inner content additions
     *
     * @return the element of this class (must be final - implemented in
     * {@link AbstractHTMLElement} implementing class)
     */
    protected abstract T getElement();

    /**
     * This method is used to turn this instance into HTML syntax
     *
     * @return this instance in HTML syntax
     */
    public String composeHTMLElement() {
        // Order matters: attributes must come after the tag name and before the ">" written by
        // closeElementOpeningTag, and content before the end tag, e.g. <div id="x" class="a
        // b">...</div>.
        final StringBuilder sb = new StringBuilder();

        // start element
        composeElementOpeningTag(sb);

        // ID is not mandatory
        composeId(sb);

        // classes are not mandatory
        composeClasses(sb);

        // style is not mandatory
        composeStyles(sb);

        // certain elements might need additional attributes
        composeAdditionalAttributes(sb);

        // close element
        closeElementOpeningTag(sb);

        // content is not mandatory
        composeContent(sb);

        // ending element tag
        composeElementClosingTag(sb);

        // final
        return sb.toString();
    }

    /**
     * Additional attributes are (mostly) not needed
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void composeAdditionalAttributes(StringBuilder elementSB) {
        // not needed for most elements
    }

    /**
     * Compose the elements start tag
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void composeElementOpeningTag(StringBuilder elementSB) {
        // No trailing space is written here; each attribute step adds its own leading space.
        elementSB.append("<").append(getElementType().getStartTag());
    }

    /**
     * Close the elements start tag
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void closeElementOpeningTag(StringBuilder elementSB) {
        // Void elements also end with a plain ">", e.g. "<br>", never "/>".
        elementSB.append(">");
    }

    /**
     * Close the element
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void composeElementClosingTag(StringBuilder elementSB) {
        final EHTMLElementType elementType = getElementType();
        // Void elements (null end tag) get no closing tag.
        if (!elementType.hasEndingTag()) {
            // no tag to close (<br/> - <hr/>..)
            return;
        }

        elementSB.append("<").append(elementType.getEndTag()).append(">");
    }

    /**
     * Compose element's id attribute, if eligible
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void composeId(final StringBuilder elementSB) {
        // The id field starts as null until set; isBlank treats null, "" and whitespace alike, so
        // no id attribute is written. HasNoId suppresses it even when an id is set.
        if (this instanceof HasNoId || StringUtils.isBlank(this.id)) {
            return;
        }

        // with leading space
        elementSB.append(" id=").append('"').append(getId()).append('"');
    }

    /**
     * Compose element's class attribute(s), if eligible
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void composeClasses(StringBuilder elementSB) {
        // The HasNoClasses marker wins over any classes that were added; an empty set writes no
        // attribute, never class="".
        if (this instanceof HasNoClasses || classes.isEmpty()) {
            return;
        }

        // with leading space
        elementSB.append(" ")
                //
                .append(EHTMLElementAttributeType.CLASS.getAttributeName())
                //
                .append("=")
                //
                .append('"').append(getClasses()).append("\"");
    }

    /**
     * Compose element's style attribute(s), if eligible
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void composeStyles(StringBuilder elementSB) {
        // HasNoStyles suppresses styles that were added; an empty set writes no attribute.
        if (this instanceof HasNoStyles || styles.isEmpty()) {
            return;
        }

        // with leading space
        elementSB.append(" ")
                //
                .append(EHTMLElementAttributeType.STYLE.getAttributeName())
                //
                .append("=")
                //
                .append('"').append(getStyles()).append('"');
    }

    /**
     * Compose inner content
     * <p>
     * method implements a default content composition for elements that might
     * support content addition - for those that do not, it is necessary to
     * implement their own compose() method to be able to provide them with a
     * tailored HTML syntax output
     *
     * @param elementSB elements {@link StringBuilder} to which HTML content will
     *                  be appended to
     */
    protected void composeContent(StringBuilder elementSB) {
        // HasNoHTMLContent suppresses any content that was added.
        if (this instanceof HasNoHTMLContent || content.isEmpty()) {
            return;
        }

        // append inner content in the order it was added
        for (AbstractHTMLElement<?> element : content) {
            // Each child renders itself fully and recursively, so content must not contain this
            // element or one of its ancestors, or composition never ends.
            elementSB.append(element.composeHTMLElement());
        }
    }

    /**
     * Set an existing {@link AbstractHTMLElement} with id "id"
     *
     * @param id element "id" name
     * @return a prepared for content addition {@link AbstractHTMLElement}
     */
    public T withId(@NonNull final String id) {
        this.setId(id);
        // getElement returns this instance typed as the subclass, so chained calls keep subclass
        // methods.
        return getElement();
    }

    /**
     * Add an existing {@link AbstractHTMLElement} to this element ("content")
     *
     * @param element {@link AbstractHTMLElement} instance
     * @return a prepared for content addition {@link AbstractHTMLElement}
     */
    public T withContent(@NonNull final AbstractHTMLElement<?> element) {
        this.addContent(element);
        return getElement();
    }

    /**
     * Conditionally add an existing {@link AbstractHTMLElement} to this element
     *
     * @param shouldElementBeAdded defines whether the element should or should
     *                             not be added
     * @param element              {@link AbstractHTMLElement} instance which will
     *                             be added / will not be added
     * @return a prepared for content addition {@link AbstractHTMLElement}
     */
    public T withContentOnCondition(boolean shouldElementBeAdded, @NonNull final AbstractHTMLElement<?> element) {
        // Lombok's null check on element runs before this test, so a null element throws even when
        // the flag is false.
        if (!shouldElementBeAdded) {
            return getElement();
        }

        this.addContent(element);
        return getElement();
    }

    /**
     * Add an existing {@link AbstractHTMLElement} to this element
     *
     * @param element {@link AbstractHTMLElement} instance
     */
    public void addContent(@NonNull final AbstractHTMLElement<?> element) {
        // Content is a list: the same element added twice renders twice, in order of addition.
        content.add(element);
    }

    /**
     * Add existing {@link AbstractHTMLElement} instances to this element
     *
     * @param elements {@link AbstractHTMLElement} instances
     */
    public void addContent(@NonNull final Collection<AbstractHTMLElement<?>> elements) {
        // Only the collection itself is null-checked; its items are added as they are.
        content.addAll(elements);
    }

    /**
     * Add existing {@link AbstractHTMLElement} instances to this element
     *
     * @param elements {@link AbstractHTMLElement} instances
     */
    public void addContent(@NonNull final AbstractHTMLElement<?>... elements) {
        content.addAll(Arrays.asList(elements));
    }

    /**
     * Remove existing {@link AbstractHTMLElement} from this element
     *
     * @param element {@link AbstractHTMLElement} to be removed
     */
    public void removeContent(@NonNull final AbstractHTMLElement<?> element) {
        // Removes only the first equal entry. Equality comes from @EqualsAndHashCode over id,
        // classes, styles and content, so a different but identical element also matches.
        content.remove(element);
    }

    /**
     * Remove existing {@link AbstractHTMLElement} from this element
     *
     * @param elements {@link AbstractHTMLElement} instances to be removed
     */
    public void removeContent(@NonNull final Collection<AbstractHTMLElement<?>> elements) {
        // Unlike the single-element form, removeAll drops every equal occurrence, e.g. [a, b, a]
        // minus [a] leaves [b].
        content.removeAll(elements);
    }

    /**
     * Remove existing {@link AbstractHTMLElement} from this element
     *
     * @param elements {@link AbstractHTMLElement} instances to be removed
     */
    public void removeContent(@NonNull final AbstractHTMLElement<?>... elements) {
        // Each argument removes one occurrence, e.g. [a, b, a] minus (a) leaves [b, a].
        for (AbstractHTMLElement<?> element : elements) {
            content.remove(element);
        }
    }

    /**
     * Add element's class
     *
     * @param style class name to be added
     * @return a prepared for content addition {@link AbstractHTMLElement}
     */
    public T withClassName(@NonNull final String style) {
        addClassName(style);
        return getElement();
    }

    /**
     * Get element's classes names in one String
     *
     * @return element's classes names in HTML syntax (class="name1 name2
     * name3")
     */
    public String getClasses() {
        // LinkedHashSet keeps insertion order and drops duplicates, so adding "a", "b", "a" yields
        // "a b".
        return String.join(EHTMLElementAttributeType.CLASS.getDelimiter(), classes);
    }

    /**
     * Set element's class (replacing previous class or classes)
     *
     * @param style new class name - replaces old values
     */
    public void setClassName(@NonNull final String style) {
        // Clears first, so afterwards this is the only class.
        classes.clear();
        classes.add(style);
    }

    /**
     * Conditionally add or remove element's class
     *
     * @param style class name to be added or removed
     * @param add   whether the class should be added (true) or removed (false)
     */
    public void setClassName(@NonNull final String style, boolean add) {
        if (add) {
            addClassName(style);
        } else {
            removeClassName(style);
        }
    }

    /**
     * Add a class name which the element should be styled by
     *
     * @param style class name to be added
     */
    public void addClassName(@NonNull final String style) {
        // Adding a class that is already present changes neither content nor order.
        classes.add(style);
    }

    /**
     * Add multiple class name(s) which the element should be styled by
     *
     * @param styles class names to be added
     */
    public void addClassNames(@NonNull final String... styles) {
        for (String style : styles) {
            addClassName(style);
        }
    }

    /**
     * Remove a class name which the element shouldn't be styled by anymore
     *
     * @param style style name to be removed from styles attributes
     */
    public void removeClassName(@NonNull final String style) {
        classes.remove(style);
    }

    /**
     * Remove multiple class name(s) which the element should ... anymore
     *
     * @param styles style names to be removed from styles attributes
     */
    public void removeClassNames(@NonNull final String... styles) {
        for (String style : styles) {
            removeClassName(style);
        }
    }

    /**
     * Get element's styles in one String
     *
     * @return element's styles in HTML syntax (style="key1:value1; key2:value2")
     */
    public String getStyles() {
        // Declarations are joined by a single space in insertion order; any ";" between them has
        // to come from toKeyValueRepresentation itself.
        return styles.stream().map(EHTMLElementStyle::toKeyValueRepresentation).collect(Collectors.joining(" "));
    }

    /**
     * Add element's style
     *
     * @param style style to be added
     * @return a prepared for content addition {@link AbstractHTMLElement}
     */
    public T withStyle(@NonNull final EHTMLElementStyle style) {
        this.addStyle(style);
        return getElement();
    }

    /**
     * Set element's style (replacing previous style or styles)
     *
     * @param style style to be replaced
     */
    public void setStyle(@NonNull final EHTMLElementStyle style) {
        // Clears first, so afterwards this is the only style.
        styles.clear();
        styles.add(style);
    }

    /**
     * Conditionally add or remove element's style
     *
     * @param style style to be added or removed
     * @param add   whether the style should be added (true) or removed (false)
     */
    public void setStyle(@NonNull final EHTMLElementStyle style, boolean add) {
        if (add) {
            addStyle(style);
        } else {
            removeStyle(style);
        }
    }

    /**
     * Add style to element
     *
     * @param style style to be added
     */
    public void addStyle(@NonNull final EHTMLElementStyle style) {
        // Duplicates are detected through EHTMLElementStyle equality, and a repeated style keeps
        // its first position.
        styles.add(style);
    }

    /**
     * Add multiple style(s) to element
     *
     * @param styles multiple styles that will be added
     */
    public void addStyle(@NonNull final EHTMLElementStyle... styles) {
        for (EHTMLElementStyle style : styles) {
            addStyle(style);
        }
    }

    /**
     * Remove style from element
     *
     * @param style style to be removed
     */
    public void removeStyle(@NonNull final EHTMLElementStyle style) {
        styles.remove(style);
    }

    /**
     * Remove multiple style(s) from element
     *
     * @param styles multiple styles that will be removed
     */
    public void removeStyle(@NonNull final EHTMLElementStyle... styles) {
        for (EHTMLElementStyle style : styles) {
            removeStyle(style);
        }
    }
}
