// Replaces the maker's shared library software.pritanor: how the push recognises the device prompt (learned by default, or a simple regex).
package software.pritanor.core_api.operation.push;

public enum PromptMatchingMode {
    LEARNING,
    SIMPLE
}
