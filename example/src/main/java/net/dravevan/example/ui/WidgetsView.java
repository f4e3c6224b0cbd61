/*
 * Fills the view named by the empty string with a showcase that is rebuilt on each entry. It adds
 * heading and inline HTML components, and an ordered list from the HTML element builder, shown
 * both as an HTML label and through a sanitized notification. It adds a confirm dialog and a note
 * popup, a window, a newer-version window and a hint button. Last come input widgets: a password
 * field, a size-limited upload, a copy-to-clipboard component and a stack panel. Each group goes
 * into this view's own layout in turn after removeAllComponents, and the back button resolves to
 * the grid view.
 */
package net.dravevan.example.ui;

import com.vaadin.data.HasValue;
import com.vaadin.navigator.ViewChangeListener;
import com.vaadin.shared.ui.ContentMode;
import com.vaadin.spring.annotation.SpringView;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomField;
import com.vaadin.ui.Notification;
import com.vaadin.ui.PopupView;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;

import net.dravevan.common.ui.UiUtils;
import net.dravevan.common.ui.components.CopyToClipboardComponent;
import net.dravevan.common.ui.components.html.bold.Bold;
import net.dravevan.common.ui.components.html.br.Br;
import net.dravevan.common.ui.components.html.h1.H1;
import net.dravevan.common.ui.components.html.h2.H2;
import net.dravevan.common.ui.components.html.h3.H3;
import net.dravevan.common.ui.components.html.icon.Icon;
import net.dravevan.common.ui.components.html.li.Li;
import net.dravevan.common.ui.components.html.paragraph.Paragraph;
import net.dravevan.common.ui.components.html.span.Span;
import net.dravevan.common.ui.html.element.list.EListNumberingType;
import net.dravevan.common.ui.html.element.list.ListItemElement;
import net.dravevan.common.ui.html.element.list.OrderedListElement;
import net.dravevan.common.ui.html.element.TextElement;
import net.dravevan.common.ui.view.AbstractBaseView;
import net.dravevan.common.ui.widget.AbstractCustomPopup;
import net.dravevan.common.ui.widget.ConfirmDialogPopupV3;
import net.dravevan.common.ui.widget.FWindow;
import net.dravevan.common.ui.widget.NewerVersionWindow;
import net.dravevan.common.ui.widget.PasswordField;
import net.dravevan.common.ui.widget.QuestionMarkButton;
import net.dravevan.common.ui.widget.UploadWidget;

import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.label.MLabel;
import org.vaadin.viritin.layouts.MCssLayout;
import org.vaadin.viritin.layouts.MHorizontalLayout;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * JS components, HTML builder output, dialogs, windows and input widgets.
 */
@SpringView(name = WidgetsView.NAME)
public class WidgetsView extends AbstractBaseView<ExampleUser> {

    private static final long serialVersionUID = 1L;

    /**
     * Vaadin's navigator shows the view named by the empty string when the URL has no view
     * fragment.
     */
    static final String NAME = "";

    @Override
    public String getViewName() {
        return NAME;
    }

    @Override
    public void enter(ViewChangeListener.ViewChangeEvent event) {
        super.enter(event);
        // Clears the components of a previous visit before everything is added again; withSpacing
        // then spaces the groups apart.
        removeAllComponents();
        withSpacing(true);

        add(new H1("Widgets"), new H2("JS components").withDescription("An H2 with a tooltip"), new H3("Third level"),
                new Paragraph("A paragraph with <b>markup shown as text</b>."),
                new MCssLayout().add(new Span("Red span").withCss("color: red;"), new Bold(" bold "),
                        new Icon().withCodePoint(0xE649).withFontFamily("Vaadin-Icons").withCss("font-size: 20px;"), new Br(), new Li("a list item")));

        OrderedListElement list = new OrderedListElement().withNumberingType(EListNumberingType.UPPERCASE_ROMAN_NUMERALS)
                .withContent(new ListItemElement().withContent(TextElement.of("first <escaped>")))
                .withContent(new ListItemElement().withContent(TextElement.of("second")));
        // The label renders the composed markup as HTML, while the notification is given the list
        // object itself through showSanitizedNotification.
        add(new H3("HTML builder"), new MLabel(list.composeHTMLElement()).withContentMode(ContentMode.HTML),
                new MButton("Notification").withListener(e -> UiUtils.showSanitizedNotification("Composed", list, Notification.Type.TRAY_NOTIFICATION)));

        MCssLayout description = new MCssLayout().add(new Span("Really delete everything?"));
        ConfirmDialogPopupV3 confirm = new ConfirmDialogPopupV3(ConfirmDialogPopupV3.Configuration.builder()
                .title("Please confirm").descriptionLayout(description).build());
        // The listener closes the dialog itself after showing the notification.
        confirm.setConfirmationListener(() -> {
            Notification.show("Confirmed");
            confirm.close();
        });
        // build() is called once, here. Afterwards the button only toggles the popup's visibility.
        NotePopup notePopup = new NotePopup();
        notePopup.build();
        // The dialog and the popup are placed in the layout as components beside the buttons that
        // open them.
        add(new H3("Dialogs and windows"), new MHorizontalLayout().withSpacing(true).add(
                new MButton("Confirm dialog").withListener(e -> confirm.show()), confirm,
                new MButton("Note popup").withListener(e -> notePopup.setPopupVisible(true)), notePopup,
                new MButton("Window").withListener(e -> UiUtils.showWindow(new FWindow()
                        .withCaptionAsTwoLines("FWindow", "with a two-line caption").withStyleName("demo-window"), UI.getCurrent())),
                new MButton("Newer version").withListener(e -> new NewerVersionWindow()
                        .show("2.0.0", "http://127.0.0.1:8090/", "- faster\n- smaller")),
                new QuestionMarkButton().withHintWindow("Help", new MCssLayout().add(new Span("A hint in a window.")),
                        QuestionMarkButton.Configuration.builder().center(true).build()).withCloseOnESC(),
                new MButton("Back").withListener(e -> resolveView(GridView.NAME))));

        PasswordField password = new PasswordField("Password");
        password.setValue("secret");
        UploadWidget upload = new UploadWidget();
        // Limits the upload to 1024, in the unit UploadWidget uses.
        upload.setMaxFileSize(1024);
        CustomField<byte[]> uploadField = upload.getUploadField();
        // The cast fixes the listener type for the byte[] field. The null check means a change
        // back to null shows no notification.
        uploadField.addValueChangeListener((HasValue.ValueChangeListener<byte[]>) e -> {
            if (uploadField.getValue() != null) {
                Notification.show("Uploaded " + uploadField.getValue().length + " bytes");
            }
        });
        // The callback receives whether the copy succeeded, and a notification reports either
        // outcome.
        CopyToClipboardComponent copy = new CopyToClipboardComponent(copied -> Notification.show(copied ? "Copied" : "Copy failed"));
        copy.setText("text from the clipboard button");
        // The stack panel's content is set inside the callback passed as the last argument, not
        // here.
        add(new H3("Inputs"), password, upload, copy,
                UiUtils.createStackPanel(UI.getCurrent(), "Stack panel", false, panel -> panel.setContent(new MLabel("Built on first open"))));
    }

    /**
     * Popup form asking for a note.
     */
    private static class NotePopup extends AbstractCustomPopup {

        private static final long serialVersionUID = 1L;

        /**
         * A single field is kept for every opening of the popup; reset empties it.
         */
        private final TextField note = new TextField("Note");

        @Override
        protected void reset() {
            note.clear();
        }

        @Override
        protected void onSubmit() {
            // Shows the typed note and then hides the popup.
            Notification.show("Note: " + note.getValue());
            setPopupVisible(false);
        }

        @Override
        protected Component getHeader() {
            return new H3("New note");
        }

        @Override
        protected Component getBody() {
            return new MVerticalLayout().add(note);
        }
    }
}
