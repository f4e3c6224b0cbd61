/*
 * Stand-in for org.vaadin.alump.lazylayouts.LazyVerticalLayout of the LazyLayouts add-on (not on
 * Maven Central): a VerticalLayout that takes the component to show while more content loads.
 * The add-on's client part, which asks for more content at the scroll end and shows that
 * component, is not replaced, so the component is not kept.
 */
package org.vaadin.alump.lazylayouts;

import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;

public class LazyVerticalLayout extends VerticalLayout {

    public void setLazyLoadingIndicator(Component indicator) {
    }
}
