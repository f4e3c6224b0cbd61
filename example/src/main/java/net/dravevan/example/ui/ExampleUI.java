/*
 * On init, the UI applies the configured theme and builds a MenuWidget with entries for the
 * widgets, grid and events views and a logout action. It then sets up the injected
 * DisplayBindNavigator with a MenuViewDisplay that wraps the menu, and binds each of the three
 * view names to that display. The menu is registered as the navigator's view-change listener and
 * is given the navigator. getViewResolver picks the return target from the navigator's view
 * history.
 */
package net.dravevan.example.ui;

import com.vaadin.annotations.Push;
import com.vaadin.annotations.Theme;
import com.vaadin.icons.VaadinIcons;
import com.vaadin.navigator.ViewDisplay;
import com.vaadin.server.Responsive;
import com.vaadin.server.VaadinRequest;
import com.vaadin.shared.communication.PushMode;
import com.vaadin.shared.ui.ui.Transport;
import com.vaadin.spring.annotation.SpringUI;
import com.vaadin.ui.themes.ValoTheme;

import net.dravevan.common.ui.AbstractUI;
import net.dravevan.common.ui.components.DisplayBindNavigator;
import net.dravevan.common.ui.components.MenuViewDisplay;
import net.dravevan.common.ui.theme.ThemeProperties;
import net.dravevan.common.ui.view.ViewResolver;
import net.dravevan.common.ui.widget.MenuWidget;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The example UI: the menu beside the current view.
 */
@SpringUI
@Theme("dravevan")
@Push(value = PushMode.AUTOMATIC, transport = Transport.LONG_POLLING)
public class ExampleUI extends AbstractUI {

    private static final long serialVersionUID = 1L;

    private DisplayBindNavigator navigator;

    private ThemeProperties themeProperties;

    @Autowired
    private void setDisplayBindNavigator(DisplayBindNavigator navigator) {
        this.navigator = navigator;
    }

    @Autowired
    private void setThemeProperties(ThemeProperties themeProperties) {
        this.themeProperties = themeProperties;
    }

    @Override
    protected void init(VaadinRequest request) {
        // the same theme as above unless configured otherwise
        setTheme(themeProperties.getName());
        // Adds the Valo style for a layout with a side menu.
        addStyleName(ValoTheme.UI_WITH_MENU);
        Responsive.makeResponsive(this);

        MenuWidget menu = new MenuWidget();
        menu.setTitle("Dravevan UI");
        menu.addEntryButton(WidgetsView.NAME, "Widgets", VaadinIcons.GRID_SMALL);
        menu.addEntrySeparator("Data");
        menu.addEntryButton(GridView.NAME, "Grid", VaadinIcons.TABLE);
        menu.addEntryButton(EventsView.NAME, "Events", VaadinIcons.BELL);
        // Logging out closes the Vaadin session and sends the browser to the root path.
        menu.enableLogout("Log out", () -> {
            getSession().close();
            getPage().setLocation("/");
        });

        MenuViewDisplay display = new MenuViewDisplay(menu);
        // The cast selects the init overload that takes a ViewDisplay.
        navigator.init(this, (ViewDisplay) display);
        navigator.setDefaultViewDisplay(display);
        navigator.bindMenuView(WidgetsView.NAME, display);
        navigator.bindMenuView(GridView.NAME, display);
        navigator.bindMenuView(EventsView.NAME, display);
        navigator.addViewChangeListener(menu);
        menu.setNavigator(navigator);
    }

    /**
     * Goes back to the view left last.
     */
    @Override
    public ViewResolver getViewResolver() {
        // Gives the view name of the first history entry, or null when the history is empty. The
        // lambda parameter shadows the field of the same name.
        return navigator -> navigator.getViewsHistory().isEmpty() ? null : navigator.getViewsHistory().get(0).getViewName();
    }
}
