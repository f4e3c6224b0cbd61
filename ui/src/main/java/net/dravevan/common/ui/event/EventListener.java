/*
 * Callback for events of type T, called by EventListenerWrapper once the payload's class matches
 * T.
 */
package net.dravevan.common.ui.event;

import net.dravevan.common.ui.User;

public interface EventListener<T extends AbstractBaseEvent<? extends User<?>>> {

    void onEvent(T event);
}
