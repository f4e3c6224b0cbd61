package net.dravevan.core.cli.prompts;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of prompt definitions, filled by the subclass constructor.
 */
public abstract class PromptRegistry {

    private final List<PromptDefinition> prompts = new ArrayList<>();

    protected void registerPrompt(PromptDefinition promptDefinition) {
        prompts.add(promptDefinition);
    }
}
