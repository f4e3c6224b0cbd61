/*
 * Receives events from the vaadin-spring event bus for one UI and user, moves the work onto that
 * UI through UI.access, and passes each event through the interceptors in the order they were
 * added. If none rejects it, the event goes to every listener in the shared register. Failures at
 * either stage are logged as warnings instead of reaching the bus.
 */
package net.dravevan.common.ui.event;

import com.vaadin.ui.UI;

import java.util.LinkedHashSet;
import java.util.Set;

import lombok.NonNull;

import net.dravevan.common.ui.User;
import net.dravevan.common.ui.event.interceptor.EventInterceptor;
import net.dravevan.common.ui.event.interceptor.EventInterceptorWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.vaadin.spring.events.Event;
import org.vaadin.spring.events.EventBusListener;

@SuppressWarnings("unchecked")
public class EventListenersAdapter<U extends User<U>> implements EventBusListener<AbstractBaseEvent<U>> {

    private static final Logger log = LoggerFactory.getLogger(EventListenersAdapter.class);

    private static final long serialVersionUID = -9138935395329662892L;

    /**
     * LinkedHashSet keeps insertion order, which is the order the interceptors run in.
     */
    private final Set<EventInterceptorWrapper> interceptors = new LinkedHashSet<>();
    private final EventListenersRegister eventListenersRegister;
    private final U user;
    private final UI ui;

    public EventListenersAdapter(@NonNull final EventListenersRegister eventListenersRegister, @NonNull final U userInfo, @NonNull final UI ui) {
        this.eventListenersRegister = eventListenersRegister;
        this.user = userInfo;
        this.ui = ui;
    }

    public <T extends AbstractBaseEvent<U>> void addInterceptor(EventInterceptor<T> interceptor) {

        interceptors.add(new EventInterceptorWrapper(interceptor));
    }

    @Override
    public void onEvent(Event<AbstractBaseEvent<U>> event) {
        try {
            // Events for a detached UI are dropped; otherwise access queues performAction to run
            // under the UI's session lock.
            if (ui.isAttached()) {
                ui.access(() -> performAction(event));
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    private void performAction(Event<AbstractBaseEvent<U>> event) {
        try {
            log.debug("Event interception started. '{}'. User info - '{}'. Event user info - '{}'", event.getPayload(), user, event.getPayload().getUserInfo());
            for (EventInterceptorWrapper interceptor : interceptors) {
                // The first interceptor returning false stops delivery; later interceptors and all
                // listeners are skipped.
                if (!interceptor.intercept(event)) {
                    log.debug("Event interception interrupted. Event hasn't pass through '{}' interceptor", interceptor.getTargetInterceptor().getClass().getSimpleName());
                    return;
                }
            }
            log.debug("Event interception finished. Delegating event to listeners");
            // Iterates a copy taken from the register, so listeners may add or remove listeners
            // while being called.
            for (final EventListenerWrapper eventListenerWrapper : eventListenersRegister.getEventListeners()) {
                eventListenerWrapper.publish(event);
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    private void logException(Exception exception) {
        log.warn("Failed to deliver event to UI", exception);
    }
}
