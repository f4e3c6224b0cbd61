/*
 * Holds a single shared registry into which the private constructor registers the Aruba, generic
 * and Telcosys configure prompt definitions when the class is initialized.
 */
package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.configure.ArubaWifiController1ConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.TelcosysTmarcConfigurePrompt;

/**
 * Singleton registry of <code>ConfigurePrompt*</code> implementations.
 */
public final class ConfigurePromptRegistry extends PromptRegistry {

    /**
     * Built once during class initialization, so each getInstance call returns this same object.
     */
    private static final ConfigurePromptRegistry instance = new ConfigurePromptRegistry();

    private ConfigurePromptRegistry() {
        registerPrompt(new ArubaWifiController1ConfigurePrompt());
        registerPrompt(new GenericConfigurePrompt());
        registerPrompt(new TelcosysTmarcConfigurePrompt());
    }

    public static ConfigurePromptRegistry getInstance() {
        return instance;
    }
}
