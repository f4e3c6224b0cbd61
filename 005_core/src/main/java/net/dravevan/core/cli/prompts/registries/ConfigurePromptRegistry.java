package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.configure.A10ConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.ArubaWifiController1ConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.ArubaWifiController2ConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.AudiocodesMediantConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.CiscoAsaConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.CiscoAsaTdConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.CiscoIosConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.CiscoIosXrConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.DlinkDxsConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.EdgecoreConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.FiberhomeConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.FiberstoreSwitch2ConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.Hp1920sConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.IgnitenetFusionswitchConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.JuniperJunosConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.MlnxosConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.NetgearMseriesConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.NetonixConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.Planet3ConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.QuantaConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.TelcosysTmarcConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.TplinkSwitchConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.UbntEsConfigurePrompt;
import net.dravevan.core.cli.prompts.configure.UbntUfiberConfigurePrompt;

/**
 * Singleton registry of <code>ConfigurePrompt*</code> implementations.
 */
public final class ConfigurePromptRegistry extends PromptRegistry {

    /**
     * Created eagerly during class initialization, so the registry is fully populated before
     * getInstance can return it.
     */
    private static final ConfigurePromptRegistry instance = new ConfigurePromptRegistry();

    /**
     * Private, so the registrations below run once for the single shared instance.
     */
    private ConfigurePromptRegistry() {
        registerPrompt(new ArubaWifiController1ConfigurePrompt());
        registerPrompt(new ArubaWifiController2ConfigurePrompt());
        registerPrompt(new AudiocodesMediantConfigurePrompt());
        registerPrompt(new CiscoAsaConfigurePrompt());
        registerPrompt(new CiscoAsaTdConfigurePrompt());
        registerPrompt(new CiscoIosConfigurePrompt());
        registerPrompt(new CiscoIosXrConfigurePrompt());
        registerPrompt(new EdgecoreConfigurePrompt());
        registerPrompt(new FiberstoreSwitch2ConfigurePrompt());
        registerPrompt(new GenericConfigurePrompt());
        registerPrompt(new Hp1920sConfigurePrompt());
        registerPrompt(new IgnitenetFusionswitchConfigurePrompt());
        registerPrompt(new JuniperJunosConfigurePrompt());
        registerPrompt(new MlnxosConfigurePrompt());
        registerPrompt(new NetonixConfigurePrompt());
        registerPrompt(new UbntEsConfigurePrompt());
        registerPrompt(new UbntUfiberConfigurePrompt());
        registerPrompt(new QuantaConfigurePrompt());
        registerPrompt(new TplinkSwitchConfigurePrompt());
        registerPrompt(new A10ConfigurePrompt());
        registerPrompt(new NetgearMseriesConfigurePrompt());
        registerPrompt(new FiberhomeConfigurePrompt());
        registerPrompt(new DlinkDxsConfigurePrompt());
        registerPrompt(new Planet3ConfigurePrompt());
        // Each configure definition is registered exactly once; one that is not listed here is
        // never in the registry.
        registerPrompt(new TelcosysTmarcConfigurePrompt());
    }

    public static ConfigurePromptRegistry getInstance() {
        return instance;
    }
}
