package net.dravevan.core.drivers.vendors.aruba;

import net.dravevan.core.cli.prompts.PromptDefinition;
import net.dravevan.core.cli.prompts.base.ArubaWifiController1BasePrompt;
import net.dravevan.core.cli.prompts.configure.ArubaWifiController1ConfigurePrompt;
import net.dravevan.core.cli.prompts.enable.ArubaWifiController1EnablePrompt;
import net.dravevan.core.cli.prompts.section.ArubaWifiController1SectionPrompt;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * Specification for the Aruba Mobility Access Switch family the difference is only in the supported prompts. the main specification
 * is done in the abstract class.
 *
 * @see ArubaWifiControllerSpecification
 */
public final class ArubaMobilityAccessSwitchSpecification extends ArubaWifiControllerSpecification implements DeviceFamilySpecBuilder {

    /**
     * These must stay declared above instance: static fields initialize in textual order, so
     * otherwise the constructor would receive null prompts.
     */
    private static final PromptDefinition basePrompt = new ArubaWifiController1BasePrompt();
    private static final PromptDefinition enablePrompt = new ArubaWifiController1EnablePrompt();
    private static final PromptDefinition sectionPrompt = new ArubaWifiController1SectionPrompt();
    private static final PromptDefinition configurePrompt = new ArubaWifiController1ConfigurePrompt();

    private static final DeviceFamilySpecification instance = new ArubaMobilityAccessSwitchSpecification().build();

    /**
     * Private, so instances come only from the static field. Everything except the prompts and
     * device type comes from the parent specification.
     */
    private ArubaMobilityAccessSwitchSpecification() {
        super(ArubaMobilityAccessSwitchSpecification.basePrompt,
                ArubaMobilityAccessSwitchSpecification.enablePrompt,
                ArubaMobilityAccessSwitchSpecification.sectionPrompt,
                ArubaMobilityAccessSwitchSpecification.configurePrompt,
                DeviceType.ARUBA_MOBILITY_ACCESS_SWITCH);
    }

    /**
     * Returns a thread-safe singleton instance of the {@link DeviceFamilySpecification}
     *
     * @return {@link DeviceFamilySpecification} that will only be created once and reused in the runtime of the application
     */
    public static DeviceFamilySpecification getInstance() {
        return instance;
    }
}
