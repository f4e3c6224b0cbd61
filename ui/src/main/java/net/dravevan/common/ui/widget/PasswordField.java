/*
 * Wraps two inputs that hold one password, a masked one and a plain one, and a checkbox that swaps
 * which of them is visible. Toggling the checkbox hides one input, shows the other and copies the
 * current text across, so the value follows the user. getValue reads whichever input is visible.
 * setValue, clear and the enabled, read-only, error and required-indicator settings are written to
 * both inputs, so a later toggle shows the same state.
 */
package net.dravevan.common.ui.widget;

import com.vaadin.data.HasValue;
import com.vaadin.server.ErrorMessage;
import com.vaadin.shared.Registration;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomField;

import org.vaadin.viritin.fields.MCheckBox;
import org.vaadin.viritin.fields.MTextField;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * Custom password field, with an on-off toggle.
 *
 */
public class PasswordField extends CustomField<String> {

    private static final long serialVersionUID = -6760509951803085233L;

    private static final String PASSWORD = "Password";
    private static final String SHOW_PASSWORD = "Show password";

    private final com.vaadin.ui.PasswordField secretPasswordField = new com.vaadin.ui.PasswordField();
    private final MTextField readablePasswordField;
    private final MCheckBox showPasswordCheckbox;

    public PasswordField() {
        this(null);
    }

    /**
     * A null caption falls back to "Password". The plain field starts hidden, so the masked one is
     * what the user first sees and edits.
     */
    public PasswordField(String caption) {
        this.readablePasswordField = new MTextField().withVisible(false);

        this.setCaption(caption == null ? PASSWORD : caption);

        this.addStyleName("custom-password-field");

        // @formatter:off
        this.showPasswordCheckbox = new MCheckBox(SHOW_PASSWORD)
                .withValueChangeListener(
                        this::onShowPasswordCheckboxChanged
                );
        // @formatter:on

        this.setFocusDelegate(this.secretPasswordField);
    }

    /**
     * Example: the user types "abc" while the field is masked and then ticks the box, so the plain
     * field is shown, set to "abc", and getValue now reads it. Unticking copies the plain text
     * back, so edits made while the text was visible are kept.
     */
    private void onShowPasswordCheckboxChanged(HasValue.ValueChangeEvent<Boolean> event) {
        if (Boolean.TRUE.equals(event.getValue())) {
            this.secretPasswordField.setVisible(false);
            this.readablePasswordField.setVisible(true);
            this.readablePasswordField.setValue(this.secretPasswordField.getValue());
            this.setFocusDelegate(this.readablePasswordField);
        } else {
            this.readablePasswordField.setVisible(false);
            this.secretPasswordField.setVisible(true);
            this.secretPasswordField.setValue(this.readablePasswordField.getValue());
            this.setFocusDelegate(this.secretPasswordField);
        }
    }

    /**
     * The listener goes on both inputs because either one may be the input being edited. The copy
     * made during a toggle also fires it when the text differs. The returned registration removes
     * the listener from both inputs.
     */
    @Override
    public Registration addValueChangeListener(HasValue.ValueChangeListener<String> listener) {
        Registration secretPasswordFieldRegistration = this.secretPasswordField.addValueChangeListener(listener);
        Registration readablePasswordFieldRegistration = this.readablePasswordField.addValueChangeListener(listener);

        return () -> {
            secretPasswordFieldRegistration.remove();
            readablePasswordFieldRegistration.remove();
        };
    }

    @Override
    protected Component initContent() {
        // @formatter:off
        return new MVerticalLayout()
                .add(secretPasswordField)
                .add(readablePasswordField)
                .add(showPasswordCheckbox)
                .withMargin(false);
        // @formatter:on
    }

    /**
     * Setting the checkbox value in code fires its change listener, so when the value changes this
     * runs the same swap as a click.
     */
    public void showPassword(boolean show) {
        this.showPasswordCheckbox.setValue(show);
    }

    public PasswordField withFullWidth() {
        return this.withWidth("100%");
    }

    /**
     * The outer component is always set to 100%, whatever the argument, and only the inner inputs
     * get the given width.
     */
    public PasswordField withWidth(String width) {
        this.setWidth("100%");
        this.secretPasswordField.setWidth(width);
        this.readablePasswordField.setWidth(width);

        return this;
    }

    public PasswordField withMaxLength(int maxLength) {
        this.secretPasswordField.setMaxLength(maxLength);
        this.readablePasswordField.setMaxLength(maxLength);

        return this;
    }

    /**
     * Null becomes the empty string, and both inputs receive the value so a toggle never shows
     * stale text.
     */
    @Override
    public void setValue(String value) {

        String val = value == null ? "" : value;

        this.secretPasswordField.setValue(val);
        this.readablePasswordField.setValue(val);
    }

    @Override
    public String getValue() {
        return this.getField().getValue();
    }

    @Override
    public String getEmptyValue() {
        return "";
    }

    @Override
    public void clear() {
        this.secretPasswordField.clear();
        this.readablePasswordField.clear();
    }

    @Override
    public void setEnabled(boolean enabled) {
        secretPasswordField.setEnabled(enabled);
        readablePasswordField.setEnabled(enabled);
        showPasswordCheckbox.setEnabled(enabled);

        super.setEnabled(enabled);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        secretPasswordField.setReadOnly(readOnly);
        readablePasswordField.setReadOnly(readOnly);
        showPasswordCheckbox.setReadOnly(readOnly);

        super.setReadOnly(readOnly);
    }

    @Override
    public void setRequiredIndicatorVisible(boolean visible) {
        secretPasswordField.setRequiredIndicatorVisible(visible);
        readablePasswordField.setRequiredIndicatorVisible(visible);

        super.setRequiredIndicatorVisible(visible);
    }

    @Override
    public void setComponentError(ErrorMessage componentError) {
        secretPasswordField.setComponentError(componentError);
        readablePasswordField.setComponentError(componentError);

        super.setComponentError(componentError);
    }

    @Override
    public boolean isRequiredIndicatorVisible() {
        return getField().isRequiredIndicatorVisible();
    }

    /**
     * The overridden setValue stores values in the inner inputs, so this storage hook of the base
     * class has nothing to do.
     */
    @Override
    protected void doSetValue(String value) {
        // intentional do nothing - required implementation
    }

    public void focus() {
        if (showPasswordCheckbox.getValue()) {
            this.readablePasswordField.focus();
        } else {
            this.secretPasswordField.focus();
        }
    }

    public boolean isEmpty() {
        return this.getValue() == null || this.getValue().isEmpty();
    }

    /**
     * The inputs are cleared before the checkbox is reset. If the box was ticked, its listener
     * then copies the empty plain text into the already empty masked input.
     */
    public void reset() {
        this.readablePasswordField.setVisible(false);
        this.readablePasswordField.clear();
        this.secretPasswordField.setVisible(true);
        this.secretPasswordField.clear();
        this.showPasswordCheckbox.setValue(false);
    }

    private AbstractField<String> getField() {
        return readablePasswordField.isVisible() ? readablePasswordField : secretPasswordField;
    }
}
