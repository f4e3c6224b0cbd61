/*
 * Pairs a listener with the event class resolved from its EventListener type argument and forwards
 * only payloads of that class or a subclass; equality rests only on the wrapped listener, so a
 * register set can find and remove it.
 */
package net.dravevan.common.ui.event;

import org.springframework.core.GenericTypeResolver;
import org.springframework.util.Assert;
import org.vaadin.spring.events.Event;

class EventListenerWrapper {

    private final EventListener targetListener;
    private final Class<?> eventType;

    EventListenerWrapper(EventListener<? extends AbstractBaseEvent> targetListener) {

        this.targetListener = targetListener;
        // Resolves T from the listener's declared class; if it cannot be resolved, Assert.notNull
        // throws IllegalArgumentException and the listener is never wrapped.
        this.eventType = GenericTypeResolver.resolveTypeArgument(targetListener.getClass(), EventListener.class);
        Assert.notNull(eventType, "Could not resolve payload type");
    }

    void publish(Event<? extends AbstractBaseEvent> event) {
        Class<?> eventType = event.getPayload().getClass();
        // A listener for a base event type also gets its subtypes; any other payload is silently
        // skipped.
        if (getEventType().isAssignableFrom(eventType)) {
            targetListener.onEvent(event.getPayload());
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventListenerWrapper)) {
            return false;
        }
        final EventListenerWrapper other = (EventListenerWrapper) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.targetListener == null ? other.targetListener != null : !this.targetListener.equals(other.targetListener)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EventListenerWrapper;
    }

    @Override
    public int hashCode() {
        // As in equals, only targetListener counts, so wrappers of equal listeners hash alike.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.targetListener == null ? 43 : this.targetListener.hashCode());
        return result;
    }

    public Class<?> getEventType() {
        return eventType;
    }
}
