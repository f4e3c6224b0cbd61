package net.dravevan.common.ui;

import java.io.Serializable;

/**
 * The user of one browser tab: the tab id plus the HTTP session id. Events carry it to tell whose
 * UI they come from, so it must be serializable.
 *
 * @param <T> the concrete user type
 */
public interface User<T extends User<T>> extends Serializable {

    String getTabId();

    String getSessionId();
}
