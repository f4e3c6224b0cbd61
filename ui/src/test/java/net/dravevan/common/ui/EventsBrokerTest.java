/*
 * Tests the event plumbing with small fakes. The first test routes a DisplayBindNavigator through
 * a plain view and a counting view, then checks event delivery, a veto and the history. The second
 * test sends one tab's theme event through EventsBroker and checks which tab receives it.
 */
package net.dravevan.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.vaadin.ui.CssLayout;
import com.vaadin.ui.UI;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;

import net.dravevan.common.ui.components.AbstractViewDisplay;
import net.dravevan.common.ui.components.DisplayBindNavigator;
import net.dravevan.common.ui.event.AbstractBaseEvent;
import net.dravevan.common.ui.event.EventListener;
import net.dravevan.common.ui.event.EventListenersAdapter;
import net.dravevan.common.ui.event.EventListenersRegister;
import net.dravevan.common.ui.event.EventsBroker;
import net.dravevan.common.ui.event.interceptor.OwnEventIgnoringInterceptor;
import net.dravevan.common.ui.theme.ThemeChangedEvent;
import net.dravevan.common.ui.view.AbstractBaseView;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;
import org.vaadin.spring.events.internal.ScopedEventBus;

class EventsBrokerTest {

    @Value
    static class TabUser implements User<TabUser> {
        String tabId;
        String sessionId;
    }

    static class ThemeListener implements EventListener<ThemeChangedEvent<TabUser>> {
        final List<String> themes = new ArrayList<>();

        @Override
        public void onEvent(ThemeChangedEvent<TabUser> event) {
            // Records each event as its theme plus the sending tab, for example "dark from t1".
            themes.add(event.getTheme() + " from " + event.getTabId());
        }
    }

    static class PlainView extends CssLayout implements com.vaadin.navigator.View {
    }

    static class CountingView extends AbstractBaseView<TabUser> {
        int events;

        @Override
        public String getViewName() {
            return "main";
        }

        @Override
        public void onEvent(AbstractBaseEvent<TabUser> event) {
            events++;
        }
    }

    @Test
    void navigatorLeavesPlainViewsAndHonoursVetoesWhileAReenteredViewHearsEachEventOnce() {
        TestUI ui = new TestUI();
        UI.setCurrent(ui);
        ScopedEventBus.DefaultApplicationEventBus bus = new ScopedEventBus.DefaultApplicationEventBus();
        CountingView main = new CountingView();
        // Sets the view's user and applicationEventBus fields directly; the event published below
        // comes from another user, t2.
        ReflectionTestUtils.setField(main, "user", new TabUser("t1", "s1"));
        ReflectionTestUtils.setField(main, "applicationEventBus", bus);
        DisplayBindNavigator navigator = new DisplayBindNavigator();
        navigator.setDefaultViewDisplay(new AbstractViewDisplay() { });
        ui.setNavigator(navigator);
        navigator.addView("plain", new PlainView());
        navigator.addView("main", main);

        navigator.navigateTo("plain");
        navigator.navigateTo("main");
        // A parameter re-enters the same view instance; the single event counted below shows that
        // re-entry did not register it twice.
        navigator.navigateTo("main/again");
        bus.publish(this, new ThemeChangedEvent<TabUser>("dark").withUserInfo(new TabUser("t2", "s2")));
        assertEquals(1, main.events);

        // A listener that returns false vetoes every later view change.
        navigator.addViewChangeListener(event -> false);
        navigator.navigateTo("plain");
        assertSame(main, navigator.getCurrentView());
        // Only main is in the history: neither the plain view visited first nor the re-entry of
        // main added an entry.
        assertEquals(List.of(main), navigator.getViewsHistory());
        // Clears the thread's current UI so that later tests do not see this one.
        UI.setCurrent(null);
    }

    @Test
    void eventOfOneTabReachesTheOthersButNotItsOwnWhenIgnored() {
        ScopedEventBus.DefaultApplicationEventBus bus = new ScopedEventBus.DefaultApplicationEventBus();
        EventsBroker<TabUser> broker = new EventsBroker<>(bus);
        TabUser first = new TabUser("t1", "s1");
        TabUser second = new TabUser("t2", "s2");
        ThemeListener firstListener = listen(bus, first, true);
        ThemeListener secondListener = listen(bus, second, true);

        broker.handleEvent(new ThemeChangedEvent<TabUser>("dark").withUserInfo(first));
        // handleEvent only queues the event; nothing arrives until the broker's private publish
        // method runs, invoked here by reflection.
        assertEquals(List.of(), secondListener.themes);
        ReflectionTestUtils.invokeMethod(broker, "publish");

        assertEquals(List.of("dark from t1"), secondListener.themes);
        // The first tab's own event is dropped by its OwnEventIgnoringInterceptor, while the
        // second tab hears it.
        assertEquals(List.of(), firstListener.themes);
    }

    /**
     * Subscribes a fresh ThemeListener through an adapter bound to the user and its own TestUI,
     * and can add an interceptor that ignores that user's own events.
     */
    private static ThemeListener listen(ScopedEventBus bus, TabUser user, boolean ignoreOwn) {
        EventListenersRegister register = new EventListenersRegister();
        ThemeListener listener = new ThemeListener();
        register.addEventListener(listener);
        EventListenersAdapter<TabUser> adapter = new EventListenersAdapter<>(register, user, new TestUI());
        if (ignoreOwn) {
            adapter.addInterceptor(new OwnEventIgnoringInterceptor<>(user));
        }
        bus.subscribe(adapter);
        return listener;
    }
}
