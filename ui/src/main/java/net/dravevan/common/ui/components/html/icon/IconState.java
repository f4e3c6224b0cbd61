/*
 * Fields that Icon fills and Vaadin syncs to the client: raw CSS, a font-family declaration and an
 * HTML character reference.
 */
package net.dravevan.common.ui.components.html.icon;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class IconState extends JavaScriptComponentState {

    private static final long serialVersionUID = 3785907417146032760L;

    public String css;

    public String fontFamilyCustom;

    public String codePoint;
}
