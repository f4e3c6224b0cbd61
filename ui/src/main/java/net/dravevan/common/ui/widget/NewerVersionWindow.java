/*
 * Builds a fixed-size window that announces a newer release. The constructor installs one vertical
 * layout as the window content. Each call to show clears that layout, fills it with the version
 * line, a download link and a scrollable panel of release notes, and then opens the window on the
 * current UI.
 */
package net.dravevan.common.ui.widget;

import com.vaadin.server.ExternalResource;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Link;
import com.vaadin.ui.UI;

import net.dravevan.common.ui.UiUtils;
import net.dravevan.common.ui.components.html.br.Br;
import net.dravevan.common.ui.components.html.span.Span;

import org.vaadin.viritin.label.MLabel;
import org.vaadin.viritin.layouts.MCssLayout;
import org.vaadin.viritin.layouts.MPanel;
import org.vaadin.viritin.layouts.MVerticalLayout;

public class NewerVersionWindow extends FWindow {

    private static final long serialVersionUID = -7905822629157219259L;

    private final MVerticalLayout content = new MVerticalLayout();

    /**
     * Caption and resizing are set once here, and show only rebuilds the content beneath them.
     */
    public NewerVersionWindow() {

        this.withCaptionAsOneLine("Newer version available");
        this.withResizable(false);
        this.setContent(this.content);
    }

    public void show(String newerVersion, String downloadLink, String releaseNotes) {

        // Clearing first lets the same window be shown again without stacking a second set of
        // components under the first.
        this.content.removeAllComponents();

        final Link dravevanDownloadLink = new Link("here", new ExternalResource(downloadLink));
        // "_blank" makes the browser open the download in a new tab or window, so the application
        // page stays loaded.
        dravevanDownloadLink.setTargetName("_blank");

        this.content
                .add(
                        new MCssLayout()
                                .withStyleName("text-center")
                                .add(new Span("Newer version: " + newerVersion)).add(new Br())
                                .add(new Span("Download ")).add(dravevanDownloadLink).add(new Span(" .")),
                        Alignment.MIDDLE_CENTER)
                .add(new MPanel()
                        .withHeight(400, Sizeable.Unit.PIXELS).withWidth(600, Sizeable.Unit.PIXELS)
                        .withContent(
                                new MCssLayout()
                                        .withStyleName("margin", "s")
                                        .add(
                                                new MLabel()
                                                        .withContent(releaseNotes)
                                                        .withStyleName("font-small")
                                                        .withContentMode(ContentMode.PREFORMATTED)
                                        )
                        )
                )
                .add(new Br(), Alignment.MIDDLE_CENTER);

        // UI.getCurrent() is bound to the request thread, so show has to run while a request for
        // that UI is being handled.
        UiUtils.showWindow(this, UI.getCurrent());
    }
}
