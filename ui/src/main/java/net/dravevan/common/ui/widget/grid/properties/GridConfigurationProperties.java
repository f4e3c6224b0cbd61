package net.dravevan.common.ui.widget.grid.properties;

/**
 * Grid settings, built from the "net.dravevan.ui.grid" settings bound to its builder. No setting
 * is defined yet.
 */
public class GridConfigurationProperties {

    private GridConfigurationProperties() {
    }

    /**
     * JavaBean builder, so that Spring can bind settings to it; build may be called repeatedly.
     */
    public static class GridConfigurationPropertiesBuilder {

        public GridConfigurationProperties build() {
            return new GridConfigurationProperties();
        }
    }
}
