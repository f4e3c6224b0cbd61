/*
 * Event carrying a theme name, typed by the user class like the other base events. The theme is
 * fixed at construction.
 */
package net.dravevan.common.ui.theme;

import lombok.Getter;

import net.dravevan.common.ui.User;
import net.dravevan.common.ui.event.AbstractBaseEvent;

/**
 * Theme change event class.
 */
public class ThemeChangedEvent<T extends User<T>> extends AbstractBaseEvent<T> {

    private static final long serialVersionUID = 8931479565120926984L;

    @Getter
    private final String theme;

    public ThemeChangedEvent(String theme) {
        this.theme = theme;
    }
}
