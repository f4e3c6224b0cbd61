package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.enable.ArubaWifiController1EnablePrompt;
import net.dravevan.core.cli.prompts.enable.ArubaWifiController2EnablePrompt;
import net.dravevan.core.cli.prompts.enable.CiscoAsaEnablePrompt;
import net.dravevan.core.cli.prompts.enable.CiscoAsaTdEnablePrompt;
import net.dravevan.core.cli.prompts.enable.CiscoCatosEnablePrompt;
import net.dravevan.core.cli.prompts.enable.CiscoFirepowerTdmEnablePrompt;
import net.dravevan.core.cli.prompts.enable.CiscoIosXrEnablePrompt;
import net.dravevan.core.cli.prompts.enable.CitrixNetscalerEnablePrompt;
import net.dravevan.core.cli.prompts.enable.CumulusLinuxEnablePrompt;
import net.dravevan.core.cli.prompts.enable.DlinkDxsEnablePrompt;
import net.dravevan.core.cli.prompts.enable.EdgecoreEnablePrompt;
import net.dravevan.core.cli.prompts.enable.ExablazeFusionEnablePrompt;
import net.dravevan.core.cli.prompts.enable.F5TmosEnablePrompt;
import net.dravevan.core.cli.prompts.enable.FiberhomeEnablePrompt;
import net.dravevan.core.cli.prompts.enable.FreenasEnablePrompt;
import net.dravevan.core.cli.prompts.enable.GenericEnablePrompt;
import net.dravevan.core.cli.prompts.enable.H3cEnablePrompt;
import net.dravevan.core.cli.prompts.enable.HarmonicEnablePrompt;
import net.dravevan.core.cli.prompts.enable.Hp1920sEnablePrompt;
import net.dravevan.core.cli.prompts.enable.HuaweiVRPEnablePrompt;
import net.dravevan.core.cli.prompts.enable.IgnitenetFusionswitchEnablePrompt;
import net.dravevan.core.cli.prompts.enable.IptubeEnablePrompt;
import net.dravevan.core.cli.prompts.enable.JuniperJunosEnablePrompt;
import net.dravevan.core.cli.prompts.enable.MeinbergLinuxEnablePrompt;
import net.dravevan.core.cli.prompts.enable.MlnxosEnablePrompt;
import net.dravevan.core.cli.prompts.enable.MoxaEnablePrompt;
import net.dravevan.core.cli.prompts.enable.NetgearMseriesEnablePrompt;
import net.dravevan.core.cli.prompts.enable.NetonixEnablePrompt;
import net.dravevan.core.cli.prompts.enable.OpnsenseEnablePrompt;
import net.dravevan.core.cli.prompts.enable.PaloaltoPanosEnablePrompt;
import net.dravevan.core.cli.prompts.enable.QuantaEnablePrompt;
import net.dravevan.core.cli.prompts.enable.TelcosysTmarcEnablePrompt;
import net.dravevan.core.cli.prompts.enable.UbntEdgeOsEnablePrompt;
import net.dravevan.core.cli.prompts.enable.UbntEsEnablePrompt;
import net.dravevan.core.cli.prompts.enable.VyattaEnablePrompt;
import net.dravevan.core.cli.prompts.enable.VyosEnablePrompt;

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
        registerPrompt(new ArubaWifiController2EnablePrompt());
        registerPrompt(new CiscoAsaEnablePrompt());
        registerPrompt(new CiscoAsaTdEnablePrompt());
        registerPrompt(new CiscoFirepowerTdmEnablePrompt());
        registerPrompt(new CiscoIosXrEnablePrompt());
        registerPrompt(new CitrixNetscalerEnablePrompt());
        registerPrompt(new EdgecoreEnablePrompt());
        registerPrompt(new ExablazeFusionEnablePrompt());
        registerPrompt(new F5TmosEnablePrompt());
        registerPrompt(new GenericEnablePrompt());
        registerPrompt(new H3cEnablePrompt());
        registerPrompt(new HarmonicEnablePrompt());
        registerPrompt(new HuaweiVRPEnablePrompt());
        registerPrompt(new Hp1920sEnablePrompt());
        registerPrompt(new IgnitenetFusionswitchEnablePrompt());
        registerPrompt(new JuniperJunosEnablePrompt());
        registerPrompt(new MlnxosEnablePrompt());
        registerPrompt(new NetonixEnablePrompt());
        registerPrompt(new MoxaEnablePrompt());
        registerPrompt(new OpnsenseEnablePrompt());
        registerPrompt(new PaloaltoPanosEnablePrompt());
        registerPrompt(new UbntEdgeOsEnablePrompt());
        registerPrompt(new UbntEsEnablePrompt());
        registerPrompt(new VyattaEnablePrompt());
        registerPrompt(new VyosEnablePrompt());
        registerPrompt(new QuantaEnablePrompt());
        registerPrompt(new CumulusLinuxEnablePrompt());
        registerPrompt(new FreenasEnablePrompt());
        registerPrompt(new MeinbergLinuxEnablePrompt());
        registerPrompt(new NetgearMseriesEnablePrompt());
        registerPrompt(new FiberhomeEnablePrompt());
        registerPrompt(new DlinkDxsEnablePrompt());
        registerPrompt(new IptubeEnablePrompt());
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
