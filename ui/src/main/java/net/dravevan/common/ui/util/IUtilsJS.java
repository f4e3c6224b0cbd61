package net.dravevan.common.ui.util;

import com.vaadin.ui.Component;

import java.util.UUID;

import lombok.NonNull;

/**
 * Common part of the JS helpers: the scripts find components by their element id.
 */
public interface IUtilsJS {

    /**
     * Gives the component a unique id unless it already has one.
     */
    static void addComponentIdIfMissing(@NonNull Component component) {
        if (component.getId() == null) {
            component.setId("dravevan-" + UUID.randomUUID());
        }
    }
}
