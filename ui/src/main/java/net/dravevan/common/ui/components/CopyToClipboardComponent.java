package net.dravevan.common.ui.components;

import com.vaadin.icons.VaadinIcons;
import com.vaadin.shared.ui.Connect;
import com.vaadin.ui.Composite;
import com.vaadin.ui.JavaScript;
import com.vaadin.ui.JavaScriptFunction;

import elemental.json.JsonArray;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import net.dravevan.common.ui.util.CommonUtilsJS;

import org.vaadin.viritin.button.MButton;

/**
 * Component that offers the user to copy a certain text to clipboard.
 *
 * Displays a copy to clipboard button.
 *
 */
@Connect(CommonUtilsJS.class)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class CopyToClipboardComponent extends Composite {

    private static final long serialVersionUID = -5360570825915431450L;

    private final MButton compositeRoot = new MButton();

    @Getter
    private String text = "";

    private final Consumer<Boolean> callback;

    /**
     * Name of the client-side callback registered on the last attach, removed again on detach.
     */
    private String functionName;

    /**
     * Create a new instance of the copy to clipboard component that accepts a callback for copy success notifications.
     *
     * @param callback callback to be executed once the copy operation is complete
     */
    public CopyToClipboardComponent(@NonNull Consumer<Boolean> callback) {
        // init() only sets the icon and a click listener that reads text at click time, so running
        // it before callback is assigned is fine.
        init();

        setCompositionRoot(this.compositeRoot);
        // The intersection cast makes the method reference serializable along with the component.
        // The client-side listener can only be installed once the button is attached.
        this.compositeRoot.addAttachListener(this::onAttach);
        this.compositeRoot.addDetachListener(this::onDetach);

        this.callback = callback;
    }

    private void onAttach(AttachEvent event) {

        // The extension stays with the button, so a repeated attach adds no second one.
        if (compositeRoot.getExtensions().isEmpty()) {
            CommonUtilsJS.useOn(compositeRoot);
        }

        if (Objects.nonNull(this.callback)) {
            // Each attach registers a new function under a fresh unique name; onDetach removes it
            // again.
            final CopyToClipboardCallback function = new CopyToClipboardCallback(this.callback);
            this.functionName = function.getFunctionName();

            JavaScript.getCurrent().addFunction(function.getFunctionName(), function);
            CommonUtilsJS.addCopyToClipboardListener(this.text, compositeRoot, function.getFunctionName());
        } else {
            CommonUtilsJS.addCopyToClipboardListener(this.text, compositeRoot);
        }
    }

    /**
     * Removes the callback that onAttach registered, so repeated attaches do not pile them up.
     */
    private void onDetach(DetachEvent event) {
        if (Objects.nonNull(this.functionName)) {
            compositeRoot.getUI().getPage().getJavaScript().removeFunction(this.functionName);
        }
    }

    /**
     * Set the text that should be copied to clipboard when the button is pressed.
     * @param text the text to set, must not be {@literal null}
     */
    public void setText(@NonNull String text) {
        this.text = text;

        // Before attach the text is only stored; onAttach hands it to the client-side listener.
        if (isAttached()) {
            CommonUtilsJS.presetClipBoardText(this.text, this.compositeRoot);
        }
    }

    private void init() {
        this.compositeRoot.withIcon(VaadinIcons.CLIPBOARD);
        this.compositeRoot.addClickListener((clickEvent) -> {
            CommonUtilsJS.presetClipBoardText(this.text, this.compositeRoot);
        });
    }

    /**
     * Internal named class used to pass the client-side copy result to the {@link #callback}
     */
    private static class CopyToClipboardCallback implements JavaScriptFunction {

        /**
         * Prefix of the client-side callback name, for example "presetClipBoardTextCallback"
         * followed by 32 hex digits.
         */
        private static final String FUNCTION_NAME_STATIC_PART = "presetClipBoardTextCallback";

        @Getter
        private final String functionName;

        /**
         * Written out with the function, as the component writes out its own reference, so the
         * copy result still reaches it after the session is restored.
         */
        private final Consumer<Boolean> callback;

        public CopyToClipboardCallback(@NonNull Consumer<Boolean> callback) {
            this.callback = callback;

            // The dashes are stripped from the UUID, leaving 32 hex digits. This keeps the name
            // distinct for each instance.
            this.functionName = FUNCTION_NAME_STATIC_PART + UUID.randomUUID().toString().replace("-", "");
        }

        @Override
        public void call(JsonArray arguments) {
            // The client passes the copy result as the first argument.
            this.callback.accept(arguments.getBoolean(0));
        }

    }
}
