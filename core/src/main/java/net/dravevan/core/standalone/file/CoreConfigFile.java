package net.dravevan.core.standalone.file;

import software.pritanor.config.InitException;

/**
 * The standalone core's external config file.
 */
public interface CoreConfigFile {

    /**
     * Loads the file; must succeed before the config is read.
     */
    void init() throws InitException;

    DravevanConfig getDravevanConfig() throws DravevanConfigException;
}
