package net.dravevan.common.ui.widget;

import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.FontAwesome;
import com.vaadin.shared.ui.ContentMode;
import com.vaadin.ui.Button;

import java.util.Collection;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.Singular;

import net.dravevan.common.ui.UiUtils;

import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.label.MLabel;
import org.vaadin.viritin.layouts.MCssLayout;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * Button showing a question mark icon that opens a hint window next to the click or centred.
 */
public class QuestionMarkButton extends MButton {

    private static final long serialVersionUID = -57542198899857107L;

    /**
     * Null until a withHintWindow method is called. asModalWindow and withCloseOnESC use it, so
     * they must be chained after it.
     */
    private FWindow window;

    /**
     * Create Question mark button with popup that appears near the clicked button.
     *
     * @param windowCaption caption of the window
     * @param hint string of the hint text
     * @return button
     * @deprecated Use {@link #withHintWindow(String, MCssLayout)} which takes in a pre-loaded hint object - allows for easier customization of look and format
     */
    @Deprecated
    public QuestionMarkButton withHintWindow(final @NonNull String windowCaption, final @NonNull String hint) {
        return this.withHintWindow(windowCaption, hint, null);
    }

    /**
     * Create Question mark button with popup that appears near the clicked button; can be configured
     *
     * @param windowCaption caption of the window
     * @param hint string of the hint text
     * @param configuration additional configuration for the mark itself
     * @return button
     * @deprecated Use {@link #withHintWindow(String, MCssLayout, Configuration)} which takes in a pre-loaded hint object
     */
    @Deprecated
    public QuestionMarkButton withHintWindow(final @NonNull String windowCaption, final @NonNull String hint, final Configuration configuration) {
        // Each call creates a new window and registers one more click listener on this button.
        this.addStyleName("question-mark-button");

        this.window = new FWindow();
        // The hint string is rendered as HTML, so markup in it is interpreted.
        window.setContent(
                new MVerticalLayout()
                        .add(new MLabel()
                                .withContent(hint)
                                .withContentMode(ContentMode.HTML)
                        )
        );
        window.withCaption(windowCaption);
        window.setResizable(false);
        window.addStyleName("question-mark-window");

        if (Objects.nonNull(configuration)) {
            // Configured styles are added after the default "question-mark-window" style.
            configuration.getWindowStyles().forEach(window::addStyleName);
        }

        // @formatter:off
        this.withIcon(FontAwesome.QUESTION_CIRCLE)
                .withStyleName("icon-only")
                .withListener(
                        clickEvent -> this.onClick(clickEvent, configuration)
                );

        // @formatter:on

        return this;
    }

    /**
     * Create Question mark button with popup that appears near the clicked button.
     *
     * @param windowCaption caption of the window
     * @param hint base object of the hint to display, built as required beforehand
     * @return button
     */
    public QuestionMarkButton withHintWindow(final @NonNull String windowCaption, final @NonNull MCssLayout hint) {
        return this.withHintWindow(windowCaption, hint, null);
    }

    /**
     * Create Question mark button with popup that appears near the clicked button; can be configured
     *
     * @param windowCaption caption of the window
     * @param hint base object of the hint to display, built as required beforehand
     * @param configuration additional configuration for the mark itself
     * @return button
     */
    public QuestionMarkButton withHintWindow(final @NonNull String windowCaption, final @NonNull MCssLayout hint, final Configuration configuration) {
        this.addStyleName("question-mark-button");

        this.window = new FWindow();
        // The caller-built hint layout is placed in the window as it is.
        window.setContent(
                new MVerticalLayout()
                        .add(hint)
        );
        window.withCaptionAsOneLine(windowCaption);
        window.setResizable(false);
        window.addStyleName("question-mark-window");

        if (Objects.nonNull(configuration)) {
            configuration.getWindowStyles().forEach(window::addStyleName);
        }

        // @formatter:off
        this.withIcon(FontAwesome.QUESTION_CIRCLE)
                .withStyleName("icon-only")
                .withListener(
                        clickEvent -> this.onClick(clickEvent, configuration)
                );

        // @formatter:on

        return this;
    }

    private void onClick(Button.ClickEvent clickEvent, Configuration configuration) {
        if (Objects.nonNull(configuration)) {
            // Relative positions take precedence over the center flag. Centering applies only when
            // neither offset is set.
            if (configuration.hasRelativeWindowPositions()) {
                // Offsets are added to the click coordinates, and an unset axis uses the click
                // coordinate as it is. Example: a click at (300, 200) with X set to -50 and Y
                // unset places the window at (250, 200).
                int x = Objects.isNull(configuration.getRelativeWindowPositionX())
                        ? clickEvent.getClientX()
                        : clickEvent.getClientX() + configuration.getRelativeWindowPositionX();

                int y = Objects.isNull(configuration.getRelativeWindowPositionY())
                        ? clickEvent.getClientY()
                        : clickEvent.getClientY() + configuration.getRelativeWindowPositionY();

                window.setPosition(x, y);
            } else {
                if (configuration.isCenter()) {
                    window.center();
                } else {
                    window.setPosition(clickEvent.getClientX(), clickEvent.getClientY());
                }
            }
        } else {
            // With no configuration, the window opens at the click point.
            window.setPosition(clickEvent.getClientX(), clickEvent.getClientY());
        }

        // Shown in the UI this button is attached to.
        UiUtils.showWindow(window, this.getUI(), false);
        // Focused so that the window receives keyboard input once shown.
        window.focus();
    }

    public QuestionMarkButton asModalWindow() {
        this.window.setModal(true);

        return this;
    }

    public QuestionMarkButton withCloseOnESC() {
        this.window.addCloseShortcut(KeyCode.ESCAPE);

        return this;
    }

    public void closeWindow() {
        // Does nothing when no hint window was ever created.
        if (Objects.nonNull(this.window)) {
            this.window.close();
        }
    }

    @Override
    public void detach() {
        super.detach();

        // Closes the popup after the button is detached, so it does not outlive the button.
        this.closeWindow();
    }

    @Getter
    @Builder
    public static class Configuration {
        private final boolean center;
        @Singular
        private final Collection<String> windowStyles;
        /**
         * Pixel offsets from the click point. Null means no offset on that axis.
         */
        private final Integer relativeWindowPositionX;
        private final Integer relativeWindowPositionY;

        /**
         * Should the window be centered, or should it use provided, relative positions
         *
         * @return center
         */
        public boolean isCenter() {
            return this.center;
        }

        /**
         * Is x or y relative position even defined
         *
         * @return true/false
         */
        public boolean hasRelativeWindowPositions() {
            // True when either axis is set. One offset alone is enough to switch to relative
            // positioning.
            return Objects.nonNull(this.relativeWindowPositionX) || Objects.nonNull(this.relativeWindowPositionY);
        }
    }
}
