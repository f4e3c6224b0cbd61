/*
 * Adapts a typed EventInterceptor so it can be applied to Vaadin Spring Event wrappers. The
 * constructor resolves which payload class the interceptor declares. intercept then hands the
 * payload on only when it is an instance of that class, and otherwise lets the event through.
 */
package net.dravevan.common.ui.event.interceptor;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import net.dravevan.common.ui.event.AbstractBaseEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.GenericTypeResolver;
import org.springframework.util.Assert;
import org.vaadin.spring.events.Event;

/**
 * Wrapper container class to resolve the type of interceptor, to enable proper
 * handling when choosing appropriate interceptor to process incoming event.
 *
 */
@Getter
@EqualsAndHashCode(of = "targetInterceptor")
public class EventInterceptorWrapper {

    private static final Logger log = LoggerFactory.getLogger(EventInterceptorWrapper.class);

    /**
     * Kept raw so intercept can pass the wildcard payload on. Equality and hash code use only this
     * field, so two wrappers of the same interceptor are equal.
     */
    private final EventInterceptor targetInterceptor;

    private final Class<?> eventType;

    public EventInterceptorWrapper(EventInterceptor<? extends AbstractBaseEvent<?>> targetInterceptor) {
        this.targetInterceptor = targetInterceptor;
        // Reads T from the interceptor's concrete class. If that class leaves T unbound, the
        // result is null and the assert below throws IllegalArgumentException.
        this.eventType = GenericTypeResolver.resolveTypeArgument(targetInterceptor.getClass(), EventInterceptor.class);

        Assert.notNull(this.eventType, "Could not resolve payload type");
    }

    public boolean intercept(Event<? extends AbstractBaseEvent<?>> event) {
        final Class<?> eventType = event.getPayload().getClass();
        // For example, when the resolved type is AbstractBaseEvent, a payload of any subclass of
        // it matches and is delegated.
        if(this.getEventType().isAssignableFrom(eventType)) {
            log.debug("'{}' is assignable from '{}'. Delegating interception to underlying interceptor - '{}'", this.getEventType(), eventType, this.targetInterceptor.getClass().getSimpleName());

            return this.targetInterceptor.intercept(event.getPayload());
        } else {
            log.debug("'{}' is not assignable from '{}'. Interception skipped", this.getEventType(), eventType);

            // A non-matching payload is never vetoed, so an interceptor cannot stop events of
            // types it does not handle.
            return true;
        }
    }
}
