/*
 * Base for popup forms shown in a Vaadin PopupView overlay. Subclasses supply the header, the body
 * and the submit action, and build() stacks header, body and footer, centered, in one vertical
 * layout. The Submit and Cancel buttons are shared fields. Enter and Escape are bound to them only
 * while the popup is visible, and reset() runs each time the popup opens.
 */
package net.dravevan.common.ui.widget;

import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Layout;
import com.vaadin.ui.PopupView;

import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.layouts.MHorizontalLayout;
import org.vaadin.viritin.layouts.MVerticalLayout;

public abstract class AbstractCustomPopup extends PopupView {

    private static final long serialVersionUID = 5141885869870292646L;

    /**
     * The caption getters are called here, while base-class fields initialise, so an override runs
     * before any subclass field is assigned and should not read one. Submit only calls onSubmit
     * and leaves the popup open; hiding it is up to the subclass.
     */
    protected MButton submitButton = new MButton().withWidth("100px").withCaption(getSubmitButtonCaption()).withListener(e -> onSubmit());
    protected MButton cancelButton = new MButton().withWidth("100px").withCaption(getCancelButtonCaption()).withListener(event -> setPopupVisible(false));

    protected AbstractCustomPopup() {
        // The minimized text is empty, and the vertical layout becomes the popup component that
        // getMainLayout later casts back.
        super("", new MVerticalLayout());

        // The popup does not close when the pointer leaves it; Cancel or setPopupVisible(false)
        // hides it.
        this.setHideOnMouseOut(false);

        this.addPopupVisibilityListener((event) -> {
            if (event.isPopupVisible()) {
                submitButton.withClickShortcut(KeyCode.ENTER);
                cancelButton.withClickShortcut(KeyCode.ESCAPE);

                // Runs on every opening, so a subclass can clear earlier input here; the default
                // does nothing.
                reset();
            } else {
                // Removing the shortcuts on hide stops Enter and Escape from clicking the buttons
                // while the popup is closed.
                submitButton.removeClickShortcut();
                cancelButton.removeClickShortcut();
            }
        });
    }

    public void build() {
        // Clearing first lets build() run again without duplicating anything; each call asks the
        // subclass for fresh header, body and footer components.
        getMainLayout().removeAllComponents();
        getMainLayout().withSpacing(true)
                .add(getHeader(), Alignment.MIDDLE_CENTER)
                .add(getBody(), Alignment.MIDDLE_CENTER)
                .add(getFooter(), Alignment.MIDDLE_CENTER);
    }

    private MVerticalLayout getMainLayout() {
        return (MVerticalLayout) getContent().getPopupComponent();
    }

    protected void reset() {
        return;
    }

    protected String getSubmitButtonCaption() {
        return "Ok";
    }

    protected String getCancelButtonCaption() {
        return "Cancel";
    }

    protected abstract void onSubmit();

    protected abstract Component getHeader();

    protected abstract Component getBody();

    protected Layout getFooter() {
        return new MHorizontalLayout().add(cancelButton).add(submitButton).withUndefinedSize().withSpacing(true);
    }

}
