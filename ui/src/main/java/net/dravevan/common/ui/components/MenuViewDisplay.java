/*
 * Styles the display and inserts the menu before the content column that the base constructor
 * added, so the menu comes first in the row.
 */
package net.dravevan.common.ui.components;

import lombok.NonNull;

import net.dravevan.common.ui.Css;
import net.dravevan.common.ui.widget.MenuWidget;

/**
 * View display with the menu beside the view.
 */
public class MenuViewDisplay extends AbstractViewDisplay {

    private static final long serialVersionUID = 4937024567231563826L;

    public MenuViewDisplay(@NonNull MenuWidget menu) {
        withStyleName(Css.MENU_DISPLAY);
        addComponentAsFirst(menu);
    }
}
