package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.section.ArubaWifiController1SectionPrompt;
import net.dravevan.core.cli.prompts.section.ArubaWifiController2SectionPrompt;
import net.dravevan.core.cli.prompts.section.CiscoAsaSectionPrompt;
import net.dravevan.core.cli.prompts.section.CiscoCatosSectionPrompt;
import net.dravevan.core.cli.prompts.section.CiscoIosSectionPrompt;
import net.dravevan.core.cli.prompts.section.CiscoIosXrSectionPrompt;
import net.dravevan.core.cli.prompts.section.DlinkDxsSectionPrompt;
import net.dravevan.core.cli.prompts.section.EdgecoreSectionPrompt;
import net.dravevan.core.cli.prompts.section.FiberhomeSectionPrompt;
import net.dravevan.core.cli.prompts.section.FiberstoreSwitch2SectionPrompt;
import net.dravevan.core.cli.prompts.section.FortinetFortiosSectionPrompt;
import net.dravevan.core.cli.prompts.section.GenericSectionPrompt;
import net.dravevan.core.cli.prompts.section.H3cSectionPrompt;
import net.dravevan.core.cli.prompts.section.Hp1920sSectionPrompt;
import net.dravevan.core.cli.prompts.section.HuaweiVRPSectionPrompt;
import net.dravevan.core.cli.prompts.section.IgnitenetFusionswitchSectionPrompt;
import net.dravevan.core.cli.prompts.section.MlnxosSectionPrompt;
import net.dravevan.core.cli.prompts.section.NetgearMseriesSectionPrompt;
import net.dravevan.core.cli.prompts.section.NetonixSectionPrompt;
import net.dravevan.core.cli.prompts.section.QuantaSectionPrompt;
import net.dravevan.core.cli.prompts.section.TplinkSwitchSectionPrompt;
import net.dravevan.core.cli.prompts.section.UbntEsSectionPrompt;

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
        registerPrompt(new ArubaWifiController2SectionPrompt());
        registerPrompt(new CiscoAsaSectionPrompt());
        registerPrompt(new CiscoIosSectionPrompt());
        registerPrompt(new CiscoCatosSectionPrompt());
        registerPrompt(new CiscoIosXrSectionPrompt());
        registerPrompt(new EdgecoreSectionPrompt());
        registerPrompt(new FiberstoreSwitch2SectionPrompt());
        registerPrompt(new GenericSectionPrompt());
        registerPrompt(new H3cSectionPrompt());
        registerPrompt(new Hp1920sSectionPrompt());
        registerPrompt(new HuaweiVRPSectionPrompt());
        registerPrompt(new IgnitenetFusionswitchSectionPrompt());
        registerPrompt(new MlnxosSectionPrompt());
        registerPrompt(new NetonixSectionPrompt());
        registerPrompt(new UbntEsSectionPrompt());
        registerPrompt(new QuantaSectionPrompt());
        registerPrompt(new TplinkSwitchSectionPrompt());
        registerPrompt(new NetgearMseriesSectionPrompt());
        registerPrompt(new FiberhomeSectionPrompt());
        registerPrompt(new DlinkDxsSectionPrompt());
        registerPrompt(new FortinetFortiosSectionPrompt());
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
