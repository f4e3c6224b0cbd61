/*
 * A window that carries a fixed fwindow style name plus a second style name tracking its mode,
 * with fluent helpers that set the caption as HTML of one to four stacked lines. Each helper nests
 * div and span elements with inline styles, composes them into an HTML string, switches the
 * caption to HTML rendering and returns this for chaining. Every helper overwrites the previous
 * caption completely.
 */
package net.dravevan.common.ui.widget;

import com.vaadin.shared.ui.window.WindowMode;

import net.dravevan.common.ui.html.common.style.EHTMLElementStyle;
import net.dravevan.common.ui.html.common.type.EHTMLElementStylePropertyType;
import net.dravevan.common.ui.html.element.DivElement;
import net.dravevan.common.ui.html.element.SpanElement;
import net.dravevan.common.ui.html.element.TextElement;

import org.vaadin.viritin.layouts.MWindow;

public class FWindow extends MWindow {

    private static final long serialVersionUID = -124727366752261866L;

    public FWindow() {
        super();

        // fwindow is the base style, and the mode style added below sits next to it.
        this.withStyleName("fwindow");

        // The listener reacts only to changes, so the starting normal style (the lower-cased enum
        // name) has to be added here.
        this.addStyleName(WindowMode.NORMAL.toString().toLowerCase());
        this.addWindowModeChangeListener(event -> {
            // Each change removes the other mode's style before adding the current one, so exactly
            // one of normal and maximized is present. Any mode other than MAXIMIZED counts as
            // normal.
            if (event.getWindowMode() == WindowMode.MAXIMIZED) {
                this.removeStyleName(WindowMode.NORMAL.toString().toLowerCase());
                this.addStyleName(WindowMode.MAXIMIZED.toString().toLowerCase());
            } else {
                this.removeStyleName(WindowMode.MAXIMIZED.toString().toLowerCase());
                this.addStyleName(WindowMode.NORMAL.toString().toLowerCase());
            }
        });
    }

    /**
     * Same effect as setCaption, but returns FWindow so the call can be chained.
     */
    @Deprecated
    public FWindow withCaption(String caption) {
        this.setCaption(caption);

        return this;
    }

    /**
     * Same effect as setCaptionAsHtml, but returns this for chaining.
     */
    @Deprecated
    public FWindow withCaptionAsHtml(boolean asHtml) {
        this.setCaptionAsHtml(asHtml);

        return this;
    }

    public FWindow withCaptionAsOneLine(String title) {
        // From here on the caption is rendered as HTML, and later captions are too, until
        // setCaptionAsHtml(false) is called.
        this.setCaptionAsHtml(true);
        // A single div with 25px top and 10px bottom padding and a line height of 1.2 holds the
        // title in a 14pt bold span. Overflow hidden is paired with text-overflow ellipsis, as CSS
        // needs both before clipped text can end in an ellipsis.
        this.setCaption(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_TOP, "25px"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_BOTTOM, "10px"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.TEXT_OVERFLOW, "ellipsis"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.OVERFLOW, "hidden"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.LINE_HEIGHT, "1.2")).withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "14pt"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_WEIGHT, "bold")).withContent(TextElement.of(title))).composeHTMLElement()
        );
        return this;
    }

    public FWindow withCaptionAsTwoLines(String title, String subtitle) {
        // The layout is a bold 14pt title div, then a 10px-high empty div as a gap, then the
        // subtitle clipped with an ellipsis. The outer div has a line height of 1.2 and 10px top
        // and bottom padding, unlike the 25px top of the one-line caption.
        String captionElement = new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.LINE_HEIGHT, "1.2"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_TOP, "10px"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_BOTTOM, "10px"))
                .withContent(new DivElement().withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "14pt"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_WEIGHT, "bold")).withContent(TextElement.of(title))))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.HEIGHT, "10px"))
                        .withContent(TextElement.of("")))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.OVERFLOW, "hidden"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.TEXT_OVERFLOW, "ellipsis"))
                        .withContent(new SpanElement().withContent(TextElement.of(subtitle))))
                .composeHTMLElement()
        ;
        // Without this flag, the composed markup would appear as literal tags instead of a
        // formatted caption.
        this.setCaptionAsHtml(true);
        this.setCaption(captionElement);

        return this;
    }

    public FWindow withCaptionAsThreeLines(String title, String subtitle, String additionalSubtitle) {
        // Uses the same frame as the two-line caption, but the subtitle is set at 12pt and the
        // third line at 10pt. Each of these lines sits in its own div with overflow hidden and an
        // ellipsis.
        String captionElement = new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.LINE_HEIGHT, "1.2"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_TOP, "10px"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_BOTTOM, "10px"))
                .withContent(new DivElement().withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "14pt"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_WEIGHT, "bold")).withContent(TextElement.of(title))))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.HEIGHT, "10px"))
                        .withContent(TextElement.of("")))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.OVERFLOW, "hidden"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.TEXT_OVERFLOW, "ellipsis"))
                        .withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "12pt"))
                                .withContent(TextElement.of(subtitle))))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.OVERFLOW, "hidden"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.TEXT_OVERFLOW, "ellipsis"))
                        .withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "10pt"))
                                .withContent(TextElement.of(additionalSubtitle))))
                .composeHTMLElement()
        ;
        // HTML rendering must be on for the nested divs and inline styles to take effect.
        this.setCaptionAsHtml(true);
        this.setCaption(captionElement);

        return this;
    }

    public FWindow withCaptionAsFourLines(String title, String subtitle, String additionalSubtitle1, String additionalSubtitle2) {
        // Extends the three-line layout with a second 10pt line. The 10px gap comes only after the
        // title, so the caption shows as one bold 14pt line, a gap, a 12pt line and two 10pt
        // lines, each of the last three clipped on its own.
        String captionElement = new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.LINE_HEIGHT, "1.2"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_TOP, "10px"))
                .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.PADDING_BOTTOM, "10px"))
                .withContent(new DivElement().withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "14pt"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_WEIGHT, "bold")).withContent(TextElement.of(title))))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.HEIGHT, "10px"))
                        .withContent(TextElement.of("")))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.OVERFLOW, "hidden"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.TEXT_OVERFLOW, "ellipsis"))
                        .withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "12pt"))
                                .withContent(TextElement.of(subtitle))))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.OVERFLOW, "hidden"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.TEXT_OVERFLOW, "ellipsis"))
                        .withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "10pt"))
                                .withContent(TextElement.of(additionalSubtitle1))))
                .withContent(new DivElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.OVERFLOW, "hidden"))
                        .withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.TEXT_OVERFLOW, "ellipsis"))
                        .withContent(new SpanElement().withStyle(EHTMLElementStyle.of(EHTMLElementStylePropertyType.FONT_SIZE, "10pt"))
                                .withContent(TextElement.of(additionalSubtitle2))))
                .composeHTMLElement()
        ;
        // After these calls the window stays in HTML caption mode, so a later plain setCaption is
        // also read as HTML.
        this.setCaptionAsHtml(true);
        this.setCaption(captionElement);

        // Returning this lets further with-calls follow, for example new
        // FWindow().withCaptionAsFourLines(a, b, c, d).
        return this;
    }

}
