package net.dravevan.common.ui.components;

import com.vaadin.navigator.View;
import com.vaadin.navigator.ViewDisplay;
import com.vaadin.ui.UI;

import net.dravevan.common.ui.Css;

import org.vaadin.viritin.layouts.MHorizontalLayout;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * Area of the UI that shows the current view, with a settings area above it that each view fills
 * for itself. DisplayBindNavigator picks the display for each view and attaches it to the UI.
 */
public abstract class AbstractViewDisplay extends MHorizontalLayout implements ViewDisplay {

    private static final long serialVersionUID = -1880307183437633870L;

    private final MVerticalLayout viewSettingsContainer = new MVerticalLayout()
            .withMargin(false).withStyleName(Css.VIEW_SETTINGS_CONTAINER);
    private final MVerticalLayout viewContainer = new MVerticalLayout()
            .withMargin(false).withStyleName(Css.VIEW_CONTAINER);

    protected AbstractViewDisplay() {
        setSizeFull();
        MVerticalLayout content = new MVerticalLayout().add(viewSettingsContainer, viewContainer).withStyleName("valo-content");
        content.setSizeFull();
        content.setExpandRatio(viewContainer, 1);
        add(content, 1);
    }

    @Override
    public void showView(View view) {
        viewContainer.removeAllComponents();
        viewContainer.addComponent(view.getViewComponent());
    }

    /**
     * Makes this display the content of the current UI.
     */
    public void onAttach() {
        UI ui = UI.getCurrent();
        if (ui != null && ui.getContent() != this) {
            ui.setContent(this);
        }
    }

    /**
     * Drops the view shown so far.
     */
    public void onDetach() {
        viewContainer.removeAllComponents();
    }

    public MVerticalLayout getViewSettingsContainer() {
        return viewSettingsContainer;
    }
}
