package net.dravevan.common.ui.event.interceptor;

import java.io.Serializable;

import net.dravevan.common.ui.event.AbstractBaseEvent;

/**
 * Interceptor that is able to intercept incoming events.<br>
 * <br>
 * Intercepts incoming event and returns a boolean whether this event should be handled by
 * listeners further in the chain.
 *
 * @param <T> type of the event
 */
public interface EventInterceptor<T extends AbstractBaseEvent<?>> extends Serializable {

    /**
     * Intercepts an incoming event.<br>
     * <br>
     * Returns false if further processing of the incoming event should be interrupted.
     *
     * @param event event to be intercepted
     * @return true if the event should be forwarded further; false otherwise
     */
    boolean intercept(T event);
}
