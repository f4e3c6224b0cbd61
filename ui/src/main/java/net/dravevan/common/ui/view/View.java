package net.dravevan.common.ui.view;

/**
 * A navigator view that knows its own name, which binds it to a view display.
 */
public interface View extends com.vaadin.navigator.View {

    String getViewName();
}
