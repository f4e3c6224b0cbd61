package net.dravevan.example.ui;

import lombok.Value;

import net.dravevan.common.ui.User;

/**
 * The user of one browser tab.
 */
@Value
public class ExampleUser implements User<ExampleUser> {

    private static final long serialVersionUID = 1L;

    String tabId;
    String sessionId;
}
