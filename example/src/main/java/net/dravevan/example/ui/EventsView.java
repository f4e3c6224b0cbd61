/*
 * Builds the view again on each entry: a label with this tab's id, a button that publishes a
 * ThemeChangedEvent through Spring's ApplicationEventPublisher, and the list of received events.
 * onEvent handles only ThemeChangedEvent: it applies the theme to this UI and adds a line to that
 * list, naming the theme and the sending tab.
 */
package net.dravevan.example.ui;

import com.vaadin.navigator.ViewChangeListener;
import com.vaadin.spring.annotation.SpringView;

import net.dravevan.common.ui.event.AbstractBaseEvent;
import net.dravevan.common.ui.theme.ThemeChangedEvent;
import net.dravevan.common.ui.view.AbstractBaseView;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.label.MLabel;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * Posts a theme change to every open UI and lists the events that reach this one.
 */
@SpringView(name = EventsView.NAME)
public class EventsView extends AbstractBaseView<ExampleUser> {

    private static final long serialVersionUID = 1L;

    static final String NAME = "events";

    /**
     * Marked transient, so it is left out when the view is serialized; it is set by the injected
     * setter below.
     */
    private transient ApplicationEventPublisher publisher;

    /**
     * Kept as a field rather than created in enter, so the lines it has gathered remain when the
     * view is left and entered again.
     */
    private final MVerticalLayout received = new MVerticalLayout().withMargin(false);

    @Autowired
    private void setPublisher(ApplicationEventPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public String getViewName() {
        return NAME;
    }

    @Override
    public void enter(ViewChangeListener.ViewChangeEvent event) {
        super.enter(event);
        // Clears what an earlier visit added before adding again, so a second entry doesn't show
        // the label and button twice.
        removeAllComponents();
        // The posted theme is the opposite of the current one: a UI on "valo" posts "dravevan",
        // and a UI on any other theme posts "valo".
        add(new MLabel("This tab: " + getUser().getTabId()),
                new MButton("Post theme change to all tabs").withListener(e -> publisher.publishEvent(
                        new ThemeChangedEvent<ExampleUser>("valo".equals(getUI().getTheme()) ? "dravevan" : "valo").withUserInfo(getUser()))),
                received);
    }

    @Override
    public void onEvent(AbstractBaseEvent<ExampleUser> event) {
        // Events of any other type are ignored.
        if (event instanceof ThemeChangedEvent) {
            String theme = ((ThemeChangedEvent<ExampleUser>) event).getTheme();
            getUI().setTheme(theme);
            received.add(new MLabel("Theme " + theme + " from tab " + event.getTabId()));
        }
    }
}
