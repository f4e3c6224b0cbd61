/*
 * Stand-in for org.vaadin.addons.stackpanel.StackPanel of the StackPanel add-on (not on Maven
 * Central). Instead of the add-on's GWT connector, a small JavaScript extension (stackpanel.js)
 * reports clicks on the panel caption; the server then shows or hides the panel content and
 * swaps the caption icon.
 */
package org.vaadin.addons.stackpanel;

import com.vaadin.annotations.JavaScript;
import com.vaadin.server.AbstractClientConnector;
import com.vaadin.server.AbstractJavaScriptExtension;
import com.vaadin.server.FontIcon;
import com.vaadin.ui.Panel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JavaScript("stackpanel.js")
public class StackPanel extends AbstractJavaScriptExtension {

    private final Panel panel;
    private final List<ToggleListener> toggleListeners = new ArrayList<>();
    private boolean open = true;
    private FontIcon toggleDownIcon;
    private FontIcon toggleUpIcon;

    private StackPanel(Panel panel) {
        this.panel = panel;
        addFunction("toggle", arguments -> toggle());
    }

    public static StackPanel extend(Panel panel) {
        StackPanel stackPanel = new StackPanel(panel);
        // the cast picks the inherited extend(AbstractClientConnector), not this method
        stackPanel.extend((AbstractClientConnector) panel);
        return stackPanel;
    }

    public void addToggleListener(ToggleListener listener) {
        toggleListeners.add(listener);
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
        update();
    }

    public void setToggleDownIcon(FontIcon icon) {
        this.toggleDownIcon = icon;
        update();
    }

    public void setToggleUpIcon(FontIcon icon) {
        this.toggleUpIcon = icon;
        update();
    }

    private void toggle() {
        open = !open;
        // listeners may build the content on the first open, so the state is applied after them too
        update();
        new ArrayList<>(toggleListeners).forEach(listener -> listener.toggleClick(this));
        update();
    }

    private void update() {
        if (panel.getContent() != null) {
            panel.getContent().setVisible(open);
        }
        panel.setIcon(open ? toggleUpIcon : toggleDownIcon);
    }

    @FunctionalInterface
    public interface ToggleListener extends Serializable {
        void toggleClick(StackPanel source);
    }
}
