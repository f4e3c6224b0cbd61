package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.enable.ArubaWifiController1EnablePrompt;
import net.dravevan.core.cli.prompts.enable.CiscoCatosEnablePrompt;
import net.dravevan.core.cli.prompts.enable.GenericEnablePrompt;
import net.dravevan.core.cli.prompts.enable.TelcosysTmarcEnablePrompt;

/**
 * Registry that holds all the enable prompt definitions.
 * <p>
 * Used to publicly provide enable prompt regex definitions.
 */
public final class EnablePromptRegistry extends PromptRegistry {

    /*
     * The singleton instance of this registry.
     */
    private static final EnablePromptRegistry INSTANCE = new EnablePromptRegistry();

    /*
     * Registers all the predefined enable prompts.
     */
    private EnablePromptRegistry() {
        // This runs once, while the class initializes INSTANCE, so every definition below is
        // created and registered before getInstance can return. Each call passes a new definition
        // object. A prompt class that exists but is not listed here is never added by this
        // constructor. Definitions are registered in the order written. If any constructor below
        // throws, class initialization fails and every later use of this class throws as well.
        registerPrompt(new ArubaWifiController1EnablePrompt());
        registerPrompt(new GenericEnablePrompt());
        registerPrompt(new TelcosysTmarcEnablePrompt());
        registerPrompt(new CiscoCatosEnablePrompt());
    }

    /**
     * Retrieve the singleton instance of the Enable prompt registry.
     * 
     * @return the singleton instance of the prompt registry
     */
    public static EnablePromptRegistry getInstance() {
        // INSTANCE is a static final field set during class initialization, which the JVM runs
        // once and makes visible to all threads. No locking is needed here, and every caller
        // receives the same registry object, so the enable prompts are built only once per class
        // loader.
        return INSTANCE;
    }
}
