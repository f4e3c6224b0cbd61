/*
 * Server-side half of a Vaadin JavaScript component that draws an icon; each fluent with-method
 * writes into the shared IconState, which Vaadin sends to the client script loaded by the
 * annotation, and returns this so calls can be chained.
 */
package net.dravevan.common.ui.components.html.icon;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

@JavaScript("vaadin://js/components/html/icon/icon.js")
public class Icon extends AbstractJavaScriptComponent {

    private static final long serialVersionUID = 5390623799945689000L;

    @Override
    protected IconState getState() {
        return (IconState) super.getState();
    }

    public Icon withStyleName(final String... styles) {
        if (Objects.isNull(getState().styles)) {
            getState().styles = new ArrayList<>();
        }
        Collections.addAll(getState().styles, styles);
        return this;
    }

    public Icon withCss(final String cssValue) {
        getState().css = cssValue;
        return this;
    }

    public Icon withFontFamily(final String fontFamily) {
        // Wraps the family in a full CSS declaration, so "serif" becomes "font-family: serif;"; no
        // quoting is added.
        getState().fontFamilyCustom = "font-family: " + fontFamily + ";";
        return  this;
    }

    public Icon withCodePoint(final int codePoint) {
        // Builds a hexadecimal HTML character reference in lowercase, e.g. 0xE0A1 becomes
        // "&#xe0a1;".
        getState().codePoint = "&#x" + Integer.toHexString(codePoint) + ";";
        return this;
    }

    public Icon withIconName(final String iconName) {
        // Adds one entry holding two space-separated class names, e.g. "Home" gives "v-icon
        // v-icon-home".
        this.withStyleName("v-icon v-icon-" + iconName.toLowerCase());

        return this;
    }
}
