/*
 * Extends the Spring navigator so each view can be shown in its own display. Before every view
 * change it picks the display bound to the new view's name, or the default one. It writes that
 * display into the navigator's private display field by reflection. The same step records the view
 * being left in a history of at most 20 entries, which getViewsHistory returns newest first.
 * Displays are bound with bindMenuView and setDefaultViewDisplay, and are only read when a view
 * change happens.
 */
package net.dravevan.common.ui.components;

import com.vaadin.navigator.ViewChangeListener;
import com.vaadin.spring.annotation.UIScope;
import com.vaadin.spring.navigator.SpringNavigator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.dravevan.common.ui.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@UIScope
public class DisplayBindNavigator extends SpringNavigator {

    private static final Logger log = LoggerFactory.getLogger(DisplayBindNavigator.class);

    private static final long serialVersionUID = 7641282841087405751L;

    /**
     * Displays keyed by view name and matched against View.getViewName() of the target; binding
     * the same name again replaces the earlier display.
     */
    private final Map<String, AbstractViewDisplay> viewsWithMenu = new HashMap<>();

    private AbstractViewDisplay defaultViewDisplay;

    /**
     * Oldest entries come first, and adding the 21st view drops the oldest one.
     */
    private final List<View> viewsHistory = new LimitedQueue<>(20);

    /**
     * Located once in the constructor and opened with setAccessible, so the shown display can be
     * swapped at run time.
     */
    private Field display;

    public DisplayBindNavigator() {
        try {
            // For an instance of this class the walk goes through SpringNavigator up to the base
            // navigator, which declares the field named display.
            display = this.getClass().getSuperclass().getSuperclass().getDeclaredField("display");
            display.setAccessible(true);
        } catch (NoSuchFieldException e) {
            log.error("Field not found, ", e);
        }
    }

    /**
     * Returns a copy, reversed so the most recently left view comes first; changing the copy
     * leaves the stored history untouched.
     */
    public List<View> getViewsHistory() {
        List<View> history = new ArrayList<>(viewsHistory);
        Collections.reverse(history);
        return history;
    }

    /**
     * Any navigator view, since targets that are not a View are shown as well.
     */
    @Override
    public com.vaadin.navigator.View getCurrentView() {
        return super.getCurrentView();
    }

    private void setViewDisplay(AbstractViewDisplay viewDisplay) {
        try {
            display.set(this, viewDisplay);
        } catch (IllegalAccessException e) {
            log.error("Illegal access, ", e);
        }
    }

    /**
     * Reads back whatever display the last view change set; an access failure becomes an
     * IllegalStateException carrying only the message.
     */
    public AbstractViewDisplay getViewDisplay() {
        try {
            return (AbstractViewDisplay) display.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void bindMenuView(String viewPath, MenuViewDisplay display) {
        viewsWithMenu.put(viewPath, display);
    }

    /**
     * Example: moving from a View named a to one bound under b sets b's display, calls its
     * onDetach then onAttach, and adds a to the history; false is returned only on a listener's
     * veto.
     */
    @Override
    public boolean beforeViewChange(ViewChangeListener.ViewChangeEvent event) {
        // A listener's veto stops the change before any display is swapped.
        if (!super.beforeViewChange(event)) {
            return false;
        }

        if (event.getNewView() instanceof View) {
            View view = (View) event.getNewView();

            AbstractViewDisplay viewDisplay = viewsWithMenu.get(view.getViewName());
            if (Objects.nonNull(viewDisplay)) {
                viewDisplay.onDetach();
                setViewDisplay(viewDisplay);
            } else {
                setViewDisplay(defaultViewDisplay);
            }
        } else {
            setViewDisplay(defaultViewDisplay);
        }

        // The chosen display is notified before the view is shown in it.
        getViewDisplay().onAttach();

        // Nothing is recorded on the first navigation, when there is no old view, nor for an old
        // view that is not a View.
        if (event.getOldView() instanceof View) {
            viewsHistory.add((View) event.getOldView());
        }

        return true;
    }

    public void setDefaultViewDisplay(final AbstractViewDisplay defaultViewDisplay) {
        this.defaultViewDisplay = defaultViewDisplay;
    }

    /**
     * A LinkedList whose add appends at the tail, then removes from the head until the size is
     * within the limit. With a limit of 20, the 21st add evicts the first element, and add always
     * returns true.
     */
    private static class LimitedQueue<E> extends LinkedList<E> {

        private final int limit;

        @Override
        public boolean add(E o) {
            super.add(o);
            while (size() > limit) {
                super.remove();
            }
            return true;
        }

        public LimitedQueue(int limit) {
            this.limit = limit;
        }
    }
}
