/*
 * Holds a single shared registry that, when the class is initialized, registers one instance of
 * each of the five base prompt definitions imported here through the inherited registerPrompt
 * method.
 */
package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.base.AccedianBasePrompt;
import net.dravevan.core.cli.prompts.base.ArubaWifiController1BasePrompt;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.base.MikrotikRosPrompt;
import net.dravevan.core.cli.prompts.base.OpengearBasePrompt;

/**
 * Singleton registry of <code>BasePrompt*</code> implementations.
 */
public final class BasePromptRegistry extends PromptRegistry {

    /**
     * Created eagerly during class initialization, which the JVM runs once, so every getInstance
     * call returns this same object.
     */
    private static final BasePromptRegistry instance = new BasePromptRegistry();

    /**
     * Private, so this class alone creates the instance.
     */
    private BasePromptRegistry() {
        registerPrompt(new ArubaWifiController1BasePrompt());
        registerPrompt(new GenericBasePrompt());
        registerPrompt(new MikrotikRosPrompt());
        registerPrompt(new AccedianBasePrompt());
        registerPrompt(new OpengearBasePrompt());
    }

    public static BasePromptRegistry getInstance() {
        return instance;
    }
}
