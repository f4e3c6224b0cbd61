package net.dravevan.core.cli.prompts.registries;

import net.dravevan.core.cli.prompts.PromptRegistry;
import net.dravevan.core.cli.prompts.base.AccedianBasePrompt;
import net.dravevan.core.cli.prompts.base.ArubaWifiController1BasePrompt;
import net.dravevan.core.cli.prompts.base.ArubaWifiController2BasePrompt;
import net.dravevan.core.cli.prompts.base.AudiocodesMpPrompt;
import net.dravevan.core.cli.prompts.base.BrocadeFosPrompt;
import net.dravevan.core.cli.prompts.base.CienaPrompt;
import net.dravevan.core.cli.prompts.base.CiscoAsaBasePrompt;
import net.dravevan.core.cli.prompts.base.CiscoFireLinuxosPrompt;
import net.dravevan.core.cli.prompts.base.CiscoFxosPrompt;
import net.dravevan.core.cli.prompts.base.CiscoIePrompt;
import net.dravevan.core.cli.prompts.base.CiscoIosXrBasePrompt;
import net.dravevan.core.cli.prompts.base.CiscoWlcBasePrompt;
import net.dravevan.core.cli.prompts.base.CitrixNetscalerBasePrompt;
import net.dravevan.core.cli.prompts.base.CumulusLinuxBasePrompt;
import net.dravevan.core.cli.prompts.base.DlinkDxsBasePrompt;
import net.dravevan.core.cli.prompts.base.DlinkXstackPrompt;
import net.dravevan.core.cli.prompts.base.DragonwaveHorizonCompactPrompt;
import net.dravevan.core.cli.prompts.base.EdgecoreBasePrompt;
import net.dravevan.core.cli.prompts.base.ExablazeFusionBasePrompt;
import net.dravevan.core.cli.prompts.base.ExaltExtendairPrompt;
import net.dravevan.core.cli.prompts.base.ExtremeSlxosPrompt;
import net.dravevan.core.cli.prompts.base.ExtremeXosPrompt;
import net.dravevan.core.cli.prompts.base.ExtremewarePrompt;
import net.dravevan.core.cli.prompts.base.F5TmosBasePrompt;
import net.dravevan.core.cli.prompts.base.FiberhomeBasePrompt;
import net.dravevan.core.cli.prompts.base.FortinetFortiosPrompt;
import net.dravevan.core.cli.prompts.base.FreenasBasePrompt;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.base.H3cBasePrompt;
import net.dravevan.core.cli.prompts.base.HarmonicBasePrompt;
import net.dravevan.core.cli.prompts.base.Hp1920sBasePrompt;
import net.dravevan.core.cli.prompts.base.HpBladeSwitchPrompt;
import net.dravevan.core.cli.prompts.base.HpMsaStoragePrompt;
import net.dravevan.core.cli.prompts.base.HpeVirtualConnectPrompt;
import net.dravevan.core.cli.prompts.base.HuaweiVRPBasePrompt;
import net.dravevan.core.cli.prompts.base.IgnitenetFusionswitchBasePrompt;
import net.dravevan.core.cli.prompts.base.IgnitenetMetrolinqPrompt;
import net.dravevan.core.cli.prompts.base.InfinetWanflexPrompt;
import net.dravevan.core.cli.prompts.base.IptubeBasePrompt;
import net.dravevan.core.cli.prompts.base.JuniperJunosBasePrompt;
import net.dravevan.core.cli.prompts.base.LancomRouterPrompt;
import net.dravevan.core.cli.prompts.base.LancomSwitchBasePrompt;
import net.dravevan.core.cli.prompts.base.MeinbergLinuxBasePrompt;
import net.dravevan.core.cli.prompts.base.MicrosensBasePrompt;
import net.dravevan.core.cli.prompts.base.MikrotikRosPrompt;
import net.dravevan.core.cli.prompts.base.MlnxosBasePrompt;
import net.dravevan.core.cli.prompts.base.MoxaBasePrompt;
import net.dravevan.core.cli.prompts.base.NetgearMseriesBasePrompt;
import net.dravevan.core.cli.prompts.base.NetonixBasePrompt;
import net.dravevan.core.cli.prompts.base.NokiaIsamPrompt;
import net.dravevan.core.cli.prompts.base.NokiaTimosPrompt;
import net.dravevan.core.cli.prompts.base.NomadixAgBasePrompt;
import net.dravevan.core.cli.prompts.base.OmniswitchBasePrompt;
import net.dravevan.core.cli.prompts.base.OmnitronRuggednetBasePrompt;
import net.dravevan.core.cli.prompts.base.OpengearBasePrompt;
import net.dravevan.core.cli.prompts.base.OpenwrtBasePrompt;
import net.dravevan.core.cli.prompts.base.OpnsenseBasePrompt;
import net.dravevan.core.cli.prompts.base.OvertureBasePrompt;
import net.dravevan.core.cli.prompts.base.PaloaltoPanosBasePrompt;
import net.dravevan.core.cli.prompts.base.PerleBasePrompt;
import net.dravevan.core.cli.prompts.base.PfsensePrompt;
import net.dravevan.core.cli.prompts.base.QuantaBasePrompt;
import net.dravevan.core.cli.prompts.base.RuckusApBasePrompt;
import net.dravevan.core.cli.prompts.base.ScreenosPrompt;
import net.dravevan.core.cli.prompts.base.SikluLinuxBasePrompt;
import net.dravevan.core.cli.prompts.base.SonicosPrompt;
import net.dravevan.core.cli.prompts.base.SophosUtmPrompt;
import net.dravevan.core.cli.prompts.base.TurrisLinuxPrompt;
import net.dravevan.core.cli.prompts.base.UbntEdgeOsBasePrompt;
import net.dravevan.core.cli.prompts.base.UbntEsBasePrompt;
import net.dravevan.core.cli.prompts.base.UbntGenericPrompt;
import net.dravevan.core.cli.prompts.base.UbntUdmBasePrompt;
import net.dravevan.core.cli.prompts.base.VyattaBasePrompt;
import net.dravevan.core.cli.prompts.base.VyosBasePrompt;
import net.dravevan.core.cli.prompts.base.WatchguardFirewarePrompt;

/**
 * Singleton registry of <code>BasePrompt*</code> implementations.
 */
public final class BasePromptRegistry extends PromptRegistry {

    /**
     * Created eagerly during class initialization, which the JVM runs once, so every caller shares
     * one fully populated registry.
     */
    private static final BasePromptRegistry instance = new BasePromptRegistry();

    /**
     * Private, so this constructor runs only for the single instance; each prompt is created here
     * once and shared by all lookups.
     */
    private BasePromptRegistry() {
        registerPrompt(new ArubaWifiController1BasePrompt());
        registerPrompt(new ArubaWifiController2BasePrompt());
        registerPrompt(new AudiocodesMpPrompt());
        registerPrompt(new BrocadeFosPrompt());
        registerPrompt(new CienaPrompt());
        registerPrompt(new CiscoAsaBasePrompt());
        registerPrompt(new CiscoFxosPrompt());
        registerPrompt(new CiscoIePrompt());
        registerPrompt(new CiscoFireLinuxosPrompt());
        registerPrompt(new CiscoIosXrBasePrompt());
        registerPrompt(new CiscoWlcBasePrompt());
        registerPrompt(new CitrixNetscalerBasePrompt());
        registerPrompt(new CumulusLinuxBasePrompt());
        registerPrompt(new DlinkXstackPrompt());
        registerPrompt(new DragonwaveHorizonCompactPrompt());
        registerPrompt(new EdgecoreBasePrompt());
        registerPrompt(new ExablazeFusionBasePrompt());
        registerPrompt(new ExaltExtendairPrompt());
        registerPrompt(new ExtremeSlxosPrompt());
        registerPrompt(new ExtremewarePrompt());
        registerPrompt(new ExtremeXosPrompt());
        registerPrompt(new F5TmosBasePrompt());
        registerPrompt(new FortinetFortiosPrompt());
        registerPrompt(new GenericBasePrompt());
        registerPrompt(new H3cBasePrompt());
        registerPrompt(new Hp1920sBasePrompt());
        registerPrompt(new HpBladeSwitchPrompt());
        registerPrompt(new HpeVirtualConnectPrompt());
        registerPrompt(new HpMsaStoragePrompt());
        registerPrompt(new HarmonicBasePrompt());
        registerPrompt(new HuaweiVRPBasePrompt());
        registerPrompt(new IgnitenetFusionswitchBasePrompt());
        registerPrompt(new IgnitenetMetrolinqPrompt());
        registerPrompt(new InfinetWanflexPrompt());
        registerPrompt(new JuniperJunosBasePrompt());
        registerPrompt(new LancomRouterPrompt());
        registerPrompt(new LancomSwitchBasePrompt());
        registerPrompt(new MikrotikRosPrompt());
        registerPrompt(new MlnxosBasePrompt());
        registerPrompt(new NetonixBasePrompt());
        registerPrompt(new NokiaTimosPrompt());
        registerPrompt(new NokiaIsamPrompt());
        registerPrompt(new NomadixAgBasePrompt());
        registerPrompt(new MoxaBasePrompt());
        registerPrompt(new OmniswitchBasePrompt());
        registerPrompt(new OmnitronRuggednetBasePrompt());
        registerPrompt(new OpnsenseBasePrompt());
        registerPrompt(new PaloaltoPanosBasePrompt());
        registerPrompt(new PerleBasePrompt());
        registerPrompt(new PfsensePrompt());
        registerPrompt(new RuckusApBasePrompt());
        registerPrompt(new ScreenosPrompt());
        registerPrompt(new SophosUtmPrompt());
        registerPrompt(new SonicosPrompt());
        registerPrompt(new TurrisLinuxPrompt());
        registerPrompt(new UbntEdgeOsBasePrompt());
        registerPrompt(new UbntEsBasePrompt());
        registerPrompt(new UbntGenericPrompt());
        registerPrompt(new VyattaBasePrompt());
        registerPrompt(new VyosBasePrompt());
        registerPrompt(new WatchguardFirewarePrompt());
        registerPrompt(new QuantaBasePrompt());
        registerPrompt(new FreenasBasePrompt());
        registerPrompt(new MeinbergLinuxBasePrompt());
        registerPrompt(new NetgearMseriesBasePrompt());
        registerPrompt(new FiberhomeBasePrompt());
        registerPrompt(new DlinkDxsBasePrompt());
        registerPrompt(new MicrosensBasePrompt());
        registerPrompt(new OpenwrtBasePrompt());
        registerPrompt(new OvertureBasePrompt());
        registerPrompt(new IptubeBasePrompt());
        registerPrompt(new UbntUdmBasePrompt());
        registerPrompt(new SikluLinuxBasePrompt());
        // Each definition is registered exactly once; adding a family needs a new line here, or
        // the registry never holds its prompt.
        registerPrompt(new AccedianBasePrompt());
        registerPrompt(new OpengearBasePrompt());
    }

    public static BasePromptRegistry getInstance() {
        return instance;
    }
}
