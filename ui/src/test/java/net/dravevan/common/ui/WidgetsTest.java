/*
 * Exercises widgets in memory, without a browser or session. Inner buttons and fields are found by
 * walking the component tree, and private members are reached through Spring's
 * ReflectionTestUtils. The upload test installs TestUI as the current UI so the widget can run
 * access tasks, and removes it again afterwards.
 */
package net.dravevan.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.UI;
import com.vaadin.ui.Upload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.dravevan.common.ui.widget.ConfirmDialogPopupV3;
import net.dravevan.common.ui.widget.FWindow;
import net.dravevan.common.ui.widget.PasswordField;
import net.dravevan.common.ui.widget.UploadWidget;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;
import org.vaadin.viritin.layouts.MCssLayout;

class WidgetsTest {

    @Test
    void confirmDialogConfirmsAndCancels() {
        ConfirmDialogPopupV3 dialog = new ConfirmDialogPopupV3(ConfirmDialogPopupV3.Configuration.builder()
                .title("Sure?").descriptionLayout(new MCssLayout()).build());
        AtomicBoolean confirmed = new AtomicBoolean();
        dialog.setConfirmationListener(() -> confirmed.set(true));
        dialog.show();
        // Buttons are matched by exact caption inside the popup component's tree, so the lookup
        // depends on the captions "Confirm" and "Cancel".
        button(dialog.getContent().getPopupComponent(), "Confirm").click();
        assertTrue(confirmed.get());
        // Confirming runs the listener but leaves the popup open. Only Cancel hides it.
        assertTrue(dialog.isPopupVisible());
        button(dialog.getContent().getPopupComponent(), "Cancel").click();
        assertFalse(dialog.isPopupVisible());
    }

    @Test
    void passwordFieldShowsAndHidesThePassword() {
        PasswordField field = new PasswordField();
        // the inner fields are built on first use of the content
        ReflectionTestUtils.invokeMethod(field, "getContent");
        field.setValue("secret");
        field.showPassword(true);
        // The list is taken once, after the content exists, and it holds the live components, so
        // the visibility check after showPassword(false) sees the new state.
        List<Component> inner = components(field);
        // While the password is shown, the masked Vaadin field is hidden, but the widget still
        // returns the value that was set.
        assertFalse(inner.stream().filter(c -> c instanceof com.vaadin.ui.PasswordField).findFirst().get().isVisible());
        assertEquals("secret", field.getValue());
        field.showPassword(false);
        assertTrue(inner.stream().filter(c -> c instanceof com.vaadin.ui.PasswordField).findFirst().get().isVisible());
    }

    @Test
    void windowCaptionIsEscapedHtml() {
        // withCaptionAsOneLine wraps the text in a bold 14pt span and escapes it, and it switches
        // the caption to HTML so the span renders.
        FWindow window = new FWindow().withCaptionAsOneLine("a<b");
        assertTrue(window.isCaptionAsHtml());
        assertTrue(window.getCaption().contains("<span style=\"font-size: 14pt; font-weight: bold;\">a&lt;b</span>"), window.getCaption());
        assertTrue(window.getStyleName().contains("normal"));
    }

    @Test
    void uploadOverTheLimitIsInterruptedThoughItsLengthIsUnknown() {
        // TestUI reports itself attached and runs access tasks inline, so the progress handling
        // below completes before the assertion.
        UI.setCurrent(new TestUI());
        UploadWidget widget = new UploadWidget();
        widget.setMaxFileSize(1024);
        Upload upload = (Upload) ReflectionTestUtils.getField(widget.getUploadField(), "uploadField");
        upload.startUpload();
        // The call reports 2048 bytes read with a length of -1. The 1024 limit is already exceeded
        // by the bytes read alone, so the upload is interrupted without a known total.
        ReflectionTestUtils.invokeMethod(upload, "fireUpdateProgress", 2048L, -1L);
        assertTrue((Boolean) ReflectionTestUtils.getField(upload, "interrupted"));
        // Clears the current UI so TestUI does not leak into other tests on this thread.
        UI.setCurrent(null);
    }

    private static Button button(Component root, String caption) {
        // Takes the first Button with exactly this caption, and get() throws if none matches.
        return (Button) components(root).stream().filter(c -> c instanceof Button && caption.equals(c.getCaption())).findFirst().get();
    }

    /**
     * Collects depth first, in pre-order: the root, then each child's subtree in iteration order.
     * Components that are not HasComponents add only themselves.
     */
    private static List<Component> components(Component root) {
        List<Component> all = new ArrayList<>();
        all.add(root);
        if (root instanceof HasComponents) {
            ((HasComponents) root).forEach(child -> all.addAll(components(child)));
        }
        return all;
    }
}
