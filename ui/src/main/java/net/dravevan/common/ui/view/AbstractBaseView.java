/*
 * Base layout for navigable views that binds each view to the current user and routes application
 * events to it. Each entry clears the shared view-settings container and replaces the event
 * adapter subscribed to the application bus, registering the view itself as a listener. Detaching
 * closes open windows and unsubscribes that adapter. Subclasses add listeners and interceptors,
 * and move between views through the UI's navigator and view resolver. Spring injects the user and
 * both event buses through private setters, so these stay null until injection has run.
 */
package net.dravevan.common.ui.view;

import com.vaadin.navigator.ViewChangeListener;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;

import java.net.URI;
import java.util.Collection;
import java.util.Objects;

import lombok.NonNull;

import net.dravevan.common.ui.AbstractUI;
import net.dravevan.common.ui.User;
import net.dravevan.common.ui.components.DisplayBindNavigator;
import net.dravevan.common.ui.event.AbstractBaseEvent;
import net.dravevan.common.ui.event.EventListener;
import net.dravevan.common.ui.event.EventListenersAdapter;
import net.dravevan.common.ui.event.EventListenersRegister;
import net.dravevan.common.ui.event.interceptor.EventInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.vaadin.spring.events.EventBus;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * Basic UI view class
 *
 */
public abstract class AbstractBaseView<U extends User<U>> extends MVerticalLayout implements View, EventListener<AbstractBaseEvent<U>> {

    private static final Logger log = LoggerFactory.getLogger(AbstractBaseView.class);
    private static final long serialVersionUID = 4189912225406435062L;

    private final EventListenersRegister eventListenersRegister;
    private EventListenersAdapter<U> eventListenersAdapter;
    private int timezoneOffset;

    private U user;
    private EventBus.UIEventBus uiEventBus;
    private EventBus.ApplicationEventBus applicationEventBus;

    public AbstractBaseView() {
        this.eventListenersRegister = new EventListenersRegister();
        // -1 means the browser offset has not been read yet; see getTimezoneOffset.
        this.timezoneOffset = -1;
    }

    @Autowired
    private void setUser(U user) {
        this.user = user;
    }

    @Autowired
    private void setUiEventBus(EventBus.UIEventBus uiEventBus) {
        this.uiEventBus = uiEventBus;
    }

    @Autowired
    private void setApplicationEventBus(EventBus.ApplicationEventBus applicationEventBus) {
        this.applicationEventBus = applicationEventBus;
    }

    @Override
    public abstract String getViewName();

    /**
     * The old adapter is unsubscribed before a new one is built from the register, user and UI and
     * then subscribed, so one adapter per view listens on the bus. The view adds itself to the
     * register again on each entry.
     */
    public void enter(ViewChangeListener.ViewChangeEvent event) {
        this.withMargin(false);
        this.withStyleName("view");
        this.getViewSettingsContainer().removeAllComponents();
        // An entry before detach would otherwise leave the earlier adapter subscribed as well.
        this.applicationEventBus.unsubscribe(this.eventListenersAdapter);
        this.eventListenersAdapter = new EventListenersAdapter<>(this.eventListenersRegister, this.getUser(), this.getUI());
        this.eventListenersRegister.addEventListener(this);
        this.applicationEventBus.subscribe(this.eventListenersAdapter);
    }

    /**
     * Interceptors attach to the current adapter, so they take effect only when added during or
     * after enter. A later enter builds a fresh adapter without them, so they must be added again.
     */
    protected <B extends AbstractBaseEvent<U>> void addEventInterceptor(EventInterceptor<B> interceptor) {
        if (Objects.nonNull(this.eventListenersAdapter)) {
            this.eventListenersAdapter.addInterceptor(interceptor);
        }
        else {
            log.warn("Event interceptor has to be registered within 'void enter()' method call!");
        }
    }

    @Override
    public void onEvent(AbstractBaseEvent<U> event) {
        // default behavior - do nothing
    }

    protected <B extends AbstractBaseEvent<U>> void addEventListener(EventListener<B> eventListener) {
        this.eventListenersRegister.addEventListener(eventListener);
    }

    protected <B extends AbstractBaseEvent<U>> void removeEventListener(EventListener<B> eventListener) {
        this.eventListenersRegister.removeEventListener(eventListener);
    }

    /**
     * Prefers the UI this view is attached to and falls back to the current UI. It returns null
     * when neither exists, and the cast requires the navigator to be a DisplayBindNavigator.
     */
    protected DisplayBindNavigator getNavigator() {
        if (this.isUiAttached()) {
            return (DisplayBindNavigator) this.getUI().getNavigator();
        }

        UI ui = UI.getCurrent();
        if (ui != null) {
            return (DisplayBindNavigator) ui.getNavigator();
        }

        return null;
    }

    /**
     * Asks the view resolver for a target view. A null target leads to the fallback view, and a
     * target equal to this view's own name causes no navigation, which avoids entering the same
     * view again.
     */
    protected void resolveView(@NonNull String fallbackViewName) {
        DisplayBindNavigator navigator = this.getNavigator();
        if (navigator != null) {
            String toView = this.getViewResolver().getViewName(this.getNavigator());
            if (Objects.isNull(toView)) {
                this.navigate(fallbackViewName);
            }
            else {
                if (this.getViewName().equals(toView)) {
                    return;
                }
                this.navigate(toView);
            }
        }
    }

    protected void navigate(@NonNull String viewName) {
        this.getNavigator().navigateTo(viewName);
    }

    protected ViewResolver getViewResolver() {
        return ((AbstractUI) UI.getCurrent()).getViewResolver();
    }

    protected MVerticalLayout getViewSettingsContainer() {
        return this.getNavigator().getViewDisplay().getViewSettingsContainer();
    }

    /**
     * The offset is read from the browser once and then cached. Because -1 marks it as unread, a
     * real offset of -1 would be fetched again on each call.
     */
    protected int getTimezoneOffset() {
        if (this.timezoneOffset == -1) {
            this.timezoneOffset = UI.getCurrent().getPage().getWebBrowser().getTimezoneOffset();
        }
        return this.timezoneOffset;
    }

    protected int getBrowserWindowWidth() {
        return this.getUI().getPage().getBrowserWindowWidth();
    }

    /**
     * The loop always takes the first window rather than iterating. It relies on close removing
     * that window from the UI's window collection, and it ends when the collection is empty.
     */
    protected void closeWindows() {
        UI ui = this.getUI();
        if (Objects.nonNull(ui)) {
            Collection<Window> windows = ui.getWindows();
            while (!windows.isEmpty()) {
                windows.iterator().next().close();
            }
        }
    }

    /**
     * Windows are closed and the adapter is unsubscribed before the layout detaches, so the
     * adapter stops receiving application events once the view leaves the UI.
     */
    @Override
    public void detach() {
        this.closeWindows();
        this.getApplicationEventBus().unsubscribe(this.eventListenersAdapter);
        super.detach();
    }

    /**
     * Check the attached state of the UI this view belongs to.
     */
    protected boolean isUiAttached() {
        UI ui = this.getUI();
        return ui != null && ui.isAttached();
    }

    /**
     * Method used to generate bookmarkable link for given view with parameters.
     *
     * @param viewPath,
     *         including view name and parameters
     *
     * @return presented viewPath on URL
     */
    protected String getLink(String viewPath) {
        URI location = UI.getCurrent().getPage().getLocation();
        return location.getScheme() + "://" + location.getAuthority() + "/#!" + viewPath;
    }

    public EventListenersRegister getEventListenersRegister() {
        return eventListenersRegister;
    }

    public U getUser() {
        return user;
    }

    protected EventBus.UIEventBus getUiEventBus() {
        return uiEventBus;
    }

    protected EventBus.ApplicationEventBus getApplicationEventBus() {
        return applicationEventBus;
    }
}
