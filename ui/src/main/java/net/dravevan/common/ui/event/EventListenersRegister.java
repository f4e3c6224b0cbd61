/*
 * Holds listener wrappers in a hash set; because wrappers compare by listener, adding the same
 * listener twice keeps one entry, and removal needs only an equal listener.
 */
package net.dravevan.common.ui.event;

import java.util.HashSet;
import java.util.Set;

import net.dravevan.common.ui.User;

public class EventListenersRegister {

    private final Set<EventListenerWrapper> eventListenerWrappers = new HashSet<>();

    public <T extends AbstractBaseEvent<? extends User<?>>> void addEventListener(final EventListener<T> eventListener) {
        eventListenerWrappers.add(new EventListenerWrapper(eventListener));
    }

    public <T extends AbstractBaseEvent<? extends User<?>>> void removeEventListener(final EventListener<T> eventListener) {
        eventListenerWrappers.remove(new EventListenerWrapper(eventListener));
    }

    Set<EventListenerWrapper> getEventListeners() {
        // Returns a copy, so callers can iterate while the set changes.
        return new HashSet<>(eventListenerWrappers);
    }
}
