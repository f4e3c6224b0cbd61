/*
 * Vetoes events whose user equals the user given at construction, so a UI skips events raised by
 * its own user. Events flagged to ignore user info, or carrying no user, always pass.
 */
package net.dravevan.common.ui.event.interceptor;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

import net.dravevan.common.ui.User;
import net.dravevan.common.ui.event.AbstractBaseEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interceptor that ignores events originating from the own UI by its user.
 *
 * @param <T> user type
 */
@RequiredArgsConstructor
public class OwnEventIgnoringInterceptor<T extends User<T>> implements EventInterceptor<AbstractBaseEvent<T>> {

    private static final Logger log = LoggerFactory.getLogger(OwnEventIgnoringInterceptor.class);

    private static final long serialVersionUID = 1164428918594018069L;

    /**
     * Compared with equals against each event's user; the Lombok constructor takes it as its only
     * argument.
     */
    private final T userInfo;

    @Override
    public boolean intercept(AbstractBaseEvent<T> event) {
        if (event.isIgnoreUserInfo()) {
            return true;
        }

        if (Objects.nonNull(event.getUserInfo())) {
            log.debug("UI user - '{}', event user - '{}'", userInfo, event.getUserInfo());
            final boolean own = event.getUserInfo().equals(userInfo);
            log.debug("Is own event - '{}'", own);

            // False for the UI's own user, which tells the caller to stop forwarding the event.
            return !own;
        }

        return true;
    }
}
