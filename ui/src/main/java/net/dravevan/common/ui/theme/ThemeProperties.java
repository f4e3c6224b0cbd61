package net.dravevan.common.ui.theme;

import lombok.Getter;
import lombok.Setter;

/**
 * Theme settings, bound from "net.dravevan.ui.theme".
 */
@Getter
@Setter
public class ThemeProperties {

    /**
     * Name of the theme the UI starts with.
     */
    private String name = "dravevan";
}
