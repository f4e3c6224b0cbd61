package net.dravevan.common.ui;

import com.vaadin.event.UIEvents;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.UI;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * A UI without browser or session: attached, runs access tasks at once, polls on request.
 */
class TestUI extends UI {

    @Override
    protected void init(VaadinRequest request) {
    }

    @Override
    public boolean isAttached() {
        return true;
    }

    @Override
    public Future<Void> access(Runnable runnable) {
        runnable.run();
        return CompletableFuture.completedFuture(null);
    }

    void poll() {
        fireEvent(new UIEvents.PollEvent(this));
    }
}
