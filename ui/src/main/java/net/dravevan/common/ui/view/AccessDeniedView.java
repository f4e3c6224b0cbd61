package net.dravevan.common.ui.view;

import org.vaadin.viritin.label.MLabel;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * View shown in place of a view the user may not open.
 */
public class AccessDeniedView extends MVerticalLayout implements View {

    private static final long serialVersionUID = -3040128693937366845L;

    public static final String VIEW_NAME = "access-denied";

    public AccessDeniedView() {
        add(new MLabel("Access denied").withStyleName("h1"));
    }

    @Override
    public String getViewName() {
        return VIEW_NAME;
    }
}
