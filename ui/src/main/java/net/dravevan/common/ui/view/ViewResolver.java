package net.dravevan.common.ui.view;

import java.io.Serializable;

import net.dravevan.common.ui.components.DisplayBindNavigator;

/**
 * Decides which view to go to; null means the caller's fallback view.
 */
@FunctionalInterface
public interface ViewResolver extends Serializable {

    String getViewName(DisplayBindNavigator navigator);
}
