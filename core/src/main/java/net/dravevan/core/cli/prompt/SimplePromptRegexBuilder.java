/*
 * Fills the base builder's four prompts straight from a device family specification. It returns
 * each prompt's generic learn regex, so prompts that were never learned from a device still match.
 */
package net.dravevan.core.cli.prompt;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

/**
 * Builds the unlearned prompt regexes of a device family, without talking to the device.
 */
public final class SimplePromptRegexBuilder extends PromptRegexBuilder {

    /**
     * Lombok generates a builder whose only property is driverSpec; the constructor is private, so
     * that builder is the way to create instances.
     */
    @Builder
    private SimplePromptRegexBuilder(@NonNull DeviceFamilySpecification driverSpec) {
        super(driverSpec.getBasePrompt(), driverSpec.getEnablePrompt(), driverSpec.getSectionPrompt(), driverSpec.getConfigurePrompt());
    }

    @Override
    public String getPromptRegexOf(PromptDefinition promptDefinition, boolean withEOS) {
        // Needs a non-null definition; getFullPromptRegex filters out null prompts before calling
        // this.
        return promptDefinition.getPromptRegex(withEOS);
    }
}
