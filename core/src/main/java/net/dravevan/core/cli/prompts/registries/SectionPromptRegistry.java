package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.section.ArubaWifiController1SectionPrompt;
import net.dravevan.core.cli.prompts.section.CiscoCatosSectionPrompt;
import net.dravevan.core.cli.prompts.section.GenericSectionPrompt;

/**
 * Registry that holds all the section prompt definitions.
 * <p>
 * Used to provide section prompt regex definitions.
 */
public final class SectionPromptRegistry extends PromptRegistry {

    /*
     * The singleton instance of this registry.
     */
    private static final SectionPromptRegistry INSTANCE = new SectionPromptRegistry();

    /*
     * Registers all the predefined section prompts.
     */
    private SectionPromptRegistry() {
        // This runs once, during class initialization of INSTANCE, so all section definitions are
        // registered before any caller can reach the registry. Registration follows the written
        // order. A section prompt class left off this list is not added by this constructor. An
        // exception thrown by any constructor here makes the whole class fail to initialize.
        registerPrompt(new ArubaWifiController1SectionPrompt());
        registerPrompt(new CiscoCatosSectionPrompt());
        registerPrompt(new GenericSectionPrompt());
    }

    /**
     * Retrieve the singleton instance of the Section prompt registry.
     * 
     * @return the singleton instance of the prompt registry
     */
    public static SectionPromptRegistry getInstance() {
        // INSTANCE is built during class initialization, which the JVM runs once per class loader
        // and publishes safely, so no locking is needed and every caller shares the same object.
        return INSTANCE;
    }
}
