package net.dravevan.common.ui.util;

import com.vaadin.annotations.JavaScript;
import com.vaadin.server.AbstractClientConnector;
import com.vaadin.server.AbstractExtension;
import com.vaadin.ui.Component;
import com.vaadin.ui.Window;

import lombok.NonNull;

import org.springframework.lang.Nullable;

/**
 * Utility class with common JS operations.
 */

@JavaScript("vaadin://js/src/utils/common-utils.js")
public class CommonUtilsJS extends AbstractExtension implements IUtilsJS {

    /**
     * Method activating the client side JS extension on passed component.
     *
     * @param component
     *         to apply on
     */
    @SuppressWarnings("unused")
    public static void useOn(@NonNull AbstractClientConnector component) {
        // Attaching the extension makes Vaadin load the script named in @JavaScript for the
        // component's page.
        CommonUtilsJS extension = new CommonUtilsJS();
        extension.extend(component);
    }

    /**
     * Method used to preset read-only text into clipboard.
     *
     * @param text
     *         to present clear text content to
     */
    @SuppressWarnings("unused")
    public static void presetClipBoardText(@NonNull String text, @NonNull Component component) {
        // Assigns an id first so the script can find the element; otherwise getId() could be null
        // when the call is built.
        IUtilsJS.addComponentIdIfMissing(component);
        // Runs against the current UI's page, so it must be called where a current UI is set, such
        // as a request or UI.access.
        com.vaadin.ui.JavaScript.getCurrent().execute("CommonUtils.presetClipBoardText('" + escapeJs(text) + "', '" + component.getId() + "');");
    }

    /**
     * Method used to add onclick method copying text into clipboard.
     *
     * @param initText
     *         to copy after click
     */
    @SuppressWarnings("unused")
    public static void addCopyToClipboardListener(@NonNull String initText, @NonNull Component component) {
        IUtilsJS.addComponentIdIfMissing(component);
        com.vaadin.ui.JavaScript.getCurrent().execute("CommonUtils.addCopyToClipboardListener('" + escapeJs(initText) + "','" + component.getId() + "');");
    }

    /**
     * Method used to add onclick copying text into clipboard and so JS executor after click action is done.
     *
     * @param initText
     *         to copy after click
     *
     * @param callbackFunctionName
     *         to be executed after copy action is done
     */
    public static void addCopyToClipboardListener(@NonNull String initText, @NonNull Component component,
                                                  @NonNull String callbackFunctionName) {

        IUtilsJS.addComponentIdIfMissing(component);
        com.vaadin.ui.JavaScript.getCurrent().execute("CommonUtils.addCopyToClipboardListener('" + escapeJs(initText) + "','" + component.getId() + "','"
                + escapeJs(callbackFunctionName) + "');");
    }

    /**
     * Method used to add HTML content into window caption.
     */
    @SuppressWarnings("unused")
    public static void addWindowCaptionHTMLContent(@NonNull Window windowComponent, @Nullable final HTMLInsertPosition position,
                                                   @NonNull String rawHTMLContent) {

        IUtilsJS.addComponentIdIfMissing(windowComponent);
        // A null position selects the shorter call without a position argument; the client
        // function then decides where the content goes.
        if (position == null) {
            com.vaadin.ui.JavaScript.getCurrent().execute("CommonUtils.addWindowCaptionHTMLContent('" + windowComponent.getId() + "','"
                    + escapeJs(rawHTMLContent) + "');");
        } else {
            com.vaadin.ui.JavaScript.getCurrent().execute("CommonUtils.addWindowCaptionHTMLContent('" + windowComponent.getId() + "','" + position.getJsPositionValue() + "','"
                    + escapeJs(rawHTMLContent) + "');");
        }

    }

    /**
     * Method used to add HTML content into given component.
     */
    @SuppressWarnings("unused")
    public static void addHTMLContent(@NonNull Component component, @Nullable final HTMLInsertPosition position,
                                      @NonNull String rawHTMLContent) {

        IUtilsJS.addComponentIdIfMissing(component);
        if (position == null) {
            com.vaadin.ui.JavaScript.getCurrent().execute("CommonUtils.addHTMLContent('" + component.getId() + "','" + escapeJs(rawHTMLContent) + "');");
        } else {
            com.vaadin.ui.JavaScript.getCurrent().execute("CommonUtils.addHTMLContent('" + component.getId() + "','" + position.getJsPositionValue() + "','"
                    + escapeJs(rawHTMLContent) + "');");
        }

    }

    /**
     * Escapes a value for use inside a single-quoted JS string literal.
     */
    private static String escapeJs(String value) {
        // Backslashes must be doubled first; doing it after the quotes would double the escape
        // added to each quote. Example: it's becomes it\'s, and a line break becomes \n, since a
        // raw newline ends a JS string literal.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }

}
