/*
 * Stand-in for org.vaadin.alump.lazylayouts.LazyVerticalLayout of the LazyLayouts add-on (not on
 * Maven Central): a VerticalLayout that keeps the component to show while more content loads.
 * The add-on's client part, which asks for more content at the scroll end, is not replaced.
 */
package org.vaadin.alump.lazylayouts;

import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;

public class LazyVerticalLayout extends VerticalLayout {

    private Component lazyLoadingIndicator;

    public void setLazyLoadingIndicator(Component indicator) {
        this.lazyLoadingIndicator = indicator;
    }
}
