/*
 * A yes/no confirmation dialog in a PopupView overlay, set up once through a Lombok-built
 * Configuration. The Configuration supplies the title, the description layout, the button captions
 * and whether the title and footer appear. The constructor assembles a vertical layout of title,
 * description and a right-aligned footer, and show() and close() toggle visibility. Button clicks
 * go to optional listeners that are set after construction.
 */
package net.dravevan.common.ui.widget;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.PopupView;

import java.util.Objects;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

import net.dravevan.common.ui.components.html.h2.H2;

import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.layouts.MCssLayout;
import org.vaadin.viritin.layouts.MHorizontalLayout;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * A dialog using the vaadin {@link PopupView} overlay, that allows to ask a confirmation from the user.
 */
public class ConfirmDialogPopupV3 extends PopupView {
    private static final long serialVersionUID = 6585062075028921179L;

    private ConfirmationListener confirmationListener;
    private DeclineListener declineListener;
    private MVerticalLayout content;
    private MCssLayout title;
    private MHorizontalLayout footer;

    public ConfirmDialogPopupV3(@NonNull final Configuration configuration) {
        // Delegates so that one layout instance is both handed to PopupView as its popup content
        // and kept in the content field.
        this(new MVerticalLayout(), configuration);
    }

    private ConfirmDialogPopupV3(final MVerticalLayout content, final Configuration configuration) {
        // The minimized content is null; the dialog is opened in code through show().
        super(null, content);

        this.content = content;

        this.setHideOnMouseOut(false);

        this.title = new MCssLayout();
        this.title.add(new H2().withValue(configuration.getTitle()));

        this.footer = new MHorizontalLayout().withStyleName("margin-top")
                .add(new MButton(configuration.getCancelBtnCaption()).withListener(event -> {
                    // When a decline listener is set, it replaces the default close, so it must
                    // hide the dialog itself if the dialog should go away. Without a listener,
                    // Cancel just closes.
                    if (Objects.nonNull(declineListener)) {
                        declineListener.onDeclined();
                    } else {
                        ConfirmDialogPopupV3.this.close();
                    }
                })).add(new MButton(configuration.getConfirmBtnCaption()).withListener(event -> {
                    // Confirm never closes the dialog on its own and does nothing while no
                    // listener is set.
                    if (Objects.nonNull(confirmationListener)) {
                        confirmationListener.onConfirmed();
                    }
                }));

        this.content.withUndefinedWidth().withStyleName("confirm-dialog");

        // If withTitle is false, the title layout is never attached, so a later updateTitle
        // changes a layout that is not shown.
        if (configuration.withTitle) {
            this.content.add(title);
        }
        this.content.add(configuration.descriptionLayout);
        // If withFooter is false, neither button is shown and no listener can fire, so the caller
        // must hide the dialog with close().
        if (configuration.withFooter) {
            this.content.add(footer, Alignment.MIDDLE_RIGHT);
        }
    }

    public void close() {
        this.setPopupVisible(false);
    }

    public void show() {
        this.setPopupVisible(true);
    }

    public void updateTitle(final String title) {
        // Replaces the whole title content rather than editing the existing H2.
        this.title.removeAllComponents();
        this.title.add(new H2(title));
    }

    public void setConfirmationListener(final ConfirmationListener confirmationListener) {
        this.confirmationListener = confirmationListener;
    }

    public void setDeclineListener(final DeclineListener declineListener) {
        this.declineListener = declineListener;
    }

    @FunctionalInterface
    public interface DeclineListener {
        void onDeclined();
    }

    @FunctionalInterface
    public interface ConfirmationListener {
        void onConfirmed();
    }

    @Getter
    @Builder
    public static class Configuration {
        private final String title;

        /**
         * Lombok makes the builder's build() throw NullPointerException when descriptionLayout is
         * null.
         */
        @NonNull
        private final MCssLayout descriptionLayout;

        /**
         * Builder.Default keeps these values when the matching builder method is not called; title
         * has no default and stays null if not set.
         */
        @Builder.Default
        private final String confirmBtnCaption = "Confirm";

        @Builder.Default
        private final String cancelBtnCaption = "Cancel";

        @Builder.Default
        private final boolean withTitle = true;

        @Builder.Default
        private final boolean withFooter = true;
    }
}
