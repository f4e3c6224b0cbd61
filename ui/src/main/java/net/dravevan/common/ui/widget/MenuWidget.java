package net.dravevan.common.ui.widget;

import com.vaadin.navigator.ViewChangeListener;
import com.vaadin.server.FontAwesome;
import com.vaadin.server.Resource;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.MenuBar;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.NonNull;

import net.dravevan.common.ui.components.DisplayBindNavigator;

import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.label.MLabel;
import org.vaadin.viritin.layouts.MCssLayout;
import org.vaadin.viritin.layouts.MHorizontalLayout;

/**
 * Menu widget, used in Dravevan UI.
 *
 */
public class MenuWidget extends MCssLayout implements ViewChangeListener {

    /**
     * Menu built on the Valo menu style names. Navigation buttons, separators and spaces appear in
     * the order they are added. The entry matching the current view gets the "selected" style.
     */
    private final MCssLayout menuItemsLayout;
    private final MCssLayout menuPart;
    private final HorizontalLayout top;
    /**
     * Maps a view path to its menu button. Several paths can point to the same button, so that
     * sub-views also highlight their parent entry.
     */
    private final Map<String, Button> entriesMap;
    private final MLabel title;
    private final MenuBar logoutMenu;

    /**
     * Must be set before an entry button without its own click listener is clicked, because such
     * clicks navigate through it.
     */
    private DisplayBindNavigator navigator;

    public MenuWidget() {
        this.entriesMap = new HashMap<>();
        
        setPrimaryStyleName("valo-menu");

        // @formatter:off
        this.title = new MLabel().withStyleName("h1").withUndefinedWidth();

        this.top = new MHorizontalLayout()
                .withDefaultComponentAlignment(Alignment.MIDDLE_LEFT)
                    .withStyleName("valo-menu-title")
                    .withSpacing(true)
                    .add(title);

        this.menuPart = new MCssLayout()
                .withStyleName("valo-menu-part")
                .add(this.top);

        this.menuPart.add(
                        new MButton("Menu")
                                .withStyleName("valo-menu-toggle")
                                .withIcon(FontAwesome.NAVICON)
                                .withListener(
                                        clickEvent -> {
                                            // Toggles the collapsed menu open or shut by adding or
                                            // removing "valo-menu-visible" on the menu part.
                                            if (menuPart.getStyleName().contains("valo-menu-visible")) {
                                                menuPart.removeStyleName("valo-menu-visible");

                                            } else {
                                                menuPart.addStyleName("valo-menu-visible");
                                            }
                                        }
                                )
                );

        this.menuItemsLayout = new MCssLayout().withStyleName("valo-menuitems");
        this.menuPart.add(this.menuItemsLayout);

        this.add(this.menuPart);

        // logout button
        this.logoutMenu = new MenuBar();
        // Stays hidden until enableLogout is called.
        this.logoutMenu.setVisible(false);
        this.menuPart.add(new MCssLayout().add(this.logoutMenu).withStyleName("logout-btn-container"));

        // @formatter:on
    }

    /**
     * Returns collection of app view paths, that correspond to the menu item buttons.
     *
     * @return collection of view paths for menu items
     */
    public Collection<String> getEntriesViewPaths() {
        // Returns the live key set of the map. It includes sub-view paths and has no defined
        // order.
        return this.entriesMap.keySet();
    }

    /**
     * Enable logout button and add button handler.
     *
     * @param caption       caption
     * @param logoutHandler logoutHandler
     */
    public void enableLogout(final @NonNull String caption, final @NonNull LogoutHandler logoutHandler) {
        // Each call adds one more item to the same menu bar, so calling this twice shows two
        // logout entries.
        this.logoutMenu.addItem(caption, FontAwesome.SIGN_OUT,
                selectedItem -> logoutHandler.onLogout());
        this.logoutMenu.addStyleName("user-menu");
        this.logoutMenu.setVisible(true);
    }

    /**
     * Sets logo icon to be used in menu bar instead of the title string.
     *
     * @param logoResourceId theme resource id of the image to be used as logo
     */
    public void setLogoResourceId(final @NonNull String logoResourceId) {
        // @formatter:off
        final ThemeResource themeResource = new ThemeResource(logoResourceId);
        final Image logo = new Image(null, themeResource);
        // The header holds only the title, or the logo that replaced it, so the logo takes exactly
        // that place.
        final Component shown = this.top.getComponent(0);

        logo.addStyleName("logo");

        this.top.replaceComponent(shown, logo);
        // @formatter:on
    }

    /**
     * Sets menu title.
     *
     * @param title title
     */
    public void setTitle(final String title) {
        // Once setLogoResourceId has replaced the label in the header, this changes a label that
        // is no longer displayed.
        this.title.setValue(title);
    }

    /**
     * Add button to bar. Add event listener that navigates to the view in param.
     *
     * @param viewPath  view path
     * @param entryIcon button icon
     */
    public void addEntryButton(final @NonNull String viewPath, final @NonNull String buttonName, final @NonNull Resource entryIcon) {
        this.addEntryButton(viewPath, buttonName, entryIcon, null);
    }

    /**
     * Add button to bar. Add event listener that navigates to the view in param.
     *
     * @param viewPath  view path
     * @param entryIcon button icon
     * @param clickListener not null if custom click handling needed
     */
    public void addEntryButton(final @NonNull String viewPath, final @NonNull String buttonName, final @NonNull Resource entryIcon,
                               Button.ClickListener clickListener) {

        // A custom listener replaces navigation entirely. The navigator is then not used for this
        // button.
        final MButton navBtn = new MButton(buttonName)
                .withPrimaryStyleName("valo-menu-item")
                .withIcon(entryIcon)
                .withListener(clickEvent -> {
                    // Any entry click closes a menu opened with the toggle button.
                    this.menuPart.removeStyleName("valo-menu-visible");
                    if(Objects.nonNull(clickListener)){
                        clickListener.buttonClick(clickEvent);
                    }else {
                        this.navigator.navigateTo(viewPath);
                    }
                });

        this.menuItemsLayout.addComponent(navBtn);
        // A second button for the same path replaces the first in the map. The first stays in the
        // layout but is no longer highlighted.
        this.entriesMap.put(viewPath, navBtn);
    }

    /**
     * Add button to bar. Add event listener that navigates to the view in param.
     *
     * @param viewPath  view path
     * @param entryIcon button icon
     * @param customNavigationResolver resolver used for navigating to specific view
     */
    public void addEntryButton(final @NonNull String viewPath, final @NonNull String[] subViewPaths, final @NonNull String buttonName,
                               final @NonNull Resource entryIcon, final @NonNull Button.ClickListener customNavigationResolver) {
        // Registers the main entry first, so its button can be looked up and shared by the
        // sub-view paths.
        this.addEntryButton(viewPath, buttonName, entryIcon, customNavigationResolver);
        final Button navBtn = this.entriesMap.get(viewPath);
        for (String subViewPath : subViewPaths) {
            // Views under any of these paths highlight the same button. A duplicate path replaces
            // an earlier mapping.
            this.entriesMap.put(subViewPath, navBtn);
        }
    }

    /**
     * Add visual separator.
     *
     * @param separatorName separator name (title)
     */
    public void addEntrySeparator(final @NonNull String separatorName) {
        // The name is rendered as HTML, so markup in it is interpreted.
        final MLabel entrySeparator = new MLabel()
                .withValue(separatorName)
                .withContentMode(ContentMode.HTML)
                .withUndefinedWidth();

        entrySeparator.setPrimaryStyleName("valo-menu-subtitle");

        this.menuItemsLayout.add(entrySeparator);
    }

    /**
     * Add a space between buttons on the menu.
     */
    public void addEntrySpace() {
        this.menuItemsLayout.add(
                new MLabel("<br>").withContentMode(ContentMode.HTML)
        );
    }

    @Override
    public boolean beforeViewChange(ViewChangeEvent event) {
        // Clears every highlight before each change. Views with no menu entry therefore end up
        // with nothing selected.
        this.entriesMap.values().forEach(entry -> entry.removeStyleName("selected"));

        // Never blocks navigation.
        return true;
    }

    @Override
    public void afterViewChange(ViewChangeEvent event) {
        String newView = event.getViewName();

        // Only an exact view name match is highlighted.
        if (this.entriesMap.containsKey(newView)) {
            Button entry = this.entriesMap.get(newView);

            entry.addStyleName("selected");
        }

    }

    public void setNavigator(final DisplayBindNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Logout button handler.
     *
     */
    @FunctionalInterface
    public interface LogoutHandler {
        void onLogout();
    }
}
