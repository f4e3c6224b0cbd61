package net.dravevan.common.ui;

import com.vaadin.ui.UI;

import net.dravevan.common.ui.view.ViewResolver;

/**
 * Base UI of the applications: gives the views the resolver that picks where to navigate.
 */
public abstract class AbstractUI extends UI {

    private static final long serialVersionUID = 2374190652381126391L;

    public abstract ViewResolver getViewResolver();
}
