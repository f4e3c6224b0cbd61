package net.dravevan.core.configuration.cli;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.CoreProperties;
import net.dravevan.core.drivers.cli.CliBackupDriver;
import net.dravevan.core.drivers.vendors._3com._3comBackupDriver;
import net.dravevan.core.drivers.vendors._3com._3comLockedBackupDriver;
import net.dravevan.core.drivers.vendors._6wind._6windTurboRouterBackupDriver;
import net.dravevan.core.drivers.vendors.a10.A10BackupDriver;
import net.dravevan.core.drivers.vendors.accedian.AccedianBackupDriver;
import net.dravevan.core.drivers.vendors.adit.AditBackupDriver;
import net.dravevan.core.drivers.vendors.adtran.AdtranAosBackupDriver;
import net.dravevan.core.drivers.vendors.adva.AdvaBackupDriver;
import net.dravevan.core.drivers.vendors.alcatel.OmniswitchBackupDriver;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware1BackupDriver;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware2BackupDriver;
import net.dravevan.core.drivers.vendors.araknis.AraknisSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.arista.AristaEosBackupDriver;
import net.dravevan.core.drivers.vendors.array.ArrayBackupDriver;
import net.dravevan.core.drivers.vendors.arris.ArrisCerBackupDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaIapBackupDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaMobilityAccessSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaWifiController1BackupDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaWifiController2BackupDriver;
import net.dravevan.core.drivers.vendors.audiocodes.AudiocodesMediantBackupDriver;
import net.dravevan.core.drivers.vendors.audiocodes.AudiocodesMpBackupDriver;
import net.dravevan.core.drivers.vendors.aviat.AviatWtmBackupDriver;
import net.dravevan.core.drivers.vendors.blondertongue.BlonderTongueCmtsBackupDriver;
import net.dravevan.core.drivers.vendors.brocade.BrocadeFosBackupDriver;
import net.dravevan.core.drivers.vendors.brocade.BrocadeNosBackupDriver;
import net.dravevan.core.drivers.vendors.brocade.IronwareIcxMlxeBackupDriver;
import net.dravevan.core.drivers.vendors.calix.CalixE7BackupDriver;
import net.dravevan.core.drivers.vendors.calix.CalixOccamosBackupDriver;
import net.dravevan.core.drivers.vendors.cambium.CambiumCnmatrixBackupDriver;
import net.dravevan.core.drivers.vendors.cambium.CambiumEpmpBackupDriver;
import net.dravevan.core.drivers.vendors.casa.CasaCmtsBackupDriver;
import net.dravevan.core.drivers.vendors.ciena.CienaSaosBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoAsaBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoAsaTdBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoCatosBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoFirepowerTdmBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoFirepowerVmwareBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoFxosBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIeBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosXrBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoNxosBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb1BackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb2BackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoWlcBackupDriver;
import net.dravevan.core.drivers.vendors.citrix.NetscalerBackupDriver;
import net.dravevan.core.drivers.vendors.cts.CtsFosBackupDriver;
import net.dravevan.core.drivers.vendors.cumulus.CumulusLinuxBackupDriver;
import net.dravevan.core.drivers.vendors.datacom.DatacomBackupDriver;
import net.dravevan.core.drivers.vendors.dcn.DcnSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.dell.DellFtosRtosBackupDriver;
import net.dravevan.core.drivers.vendors.dell.DellNseriesBackupDriver;
import net.dravevan.core.drivers.vendors.dell.DellOs10BackupDriver;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect1BackupDriver;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect2BackupDriver;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect3BackupDriver;
import net.dravevan.core.drivers.vendors.dell.DellXseriesBackupDriver;
import net.dravevan.core.drivers.vendors.dlink.DlinkDxsSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.dlink.DlinkManagedSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.dlink.DlinkXstackBackupDriver;
import net.dravevan.core.drivers.vendors.dragonwave.HorizonCompactBackupDriver;
import net.dravevan.core.drivers.vendors.draytek.DraytekVigorBackupDriver;
import net.dravevan.core.drivers.vendors.draytek.DraytekVigorSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch1BackupDriver;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch2BackupDriver;
import net.dravevan.core.drivers.vendors.eltex.EltexBackupDriver;
import net.dravevan.core.drivers.vendors.exablaze.ExablazeFusionBackupDriver;
import net.dravevan.core.drivers.vendors.exalt.ExaltExtendairBackupDriver;
import net.dravevan.core.drivers.vendors.exinda.ExindaBackupDriver;
import net.dravevan.core.drivers.vendors.extreme.Extreme200SeriesBackupDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeErsBackupDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeSlxosBackupDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeVossBackupDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeWingApBackupDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeXosBackupDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremewareBackupDriver;
import net.dravevan.core.drivers.vendors.f5.F5TmosBackupDriver;
import net.dravevan.core.drivers.vendors.fiberhome.FiberhomeBackupDriver;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch1BackupDriver;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch2BackupDriver;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch3BackupDriver;
import net.dravevan.core.drivers.vendors.fibrolan.FibrolanBackupDriver;
import net.dravevan.core.drivers.vendors.firebrick.FirebrickBackupDriver;
import net.dravevan.core.drivers.vendors.fortinet.FortiWlcBackupDriver;
import net.dravevan.core.drivers.vendors.fortinet.FortiosBackupDriver;
import net.dravevan.core.drivers.vendors.freenas.FreenasBackupDriver;
import net.dravevan.core.drivers.vendors.gcom.GcomSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.h3c.H3cBackupDriver;
import net.dravevan.core.drivers.vendors.halon.HalonSecurityrouterBackupDriver;
import net.dravevan.core.drivers.vendors.harmonic.HarmonicBackupDriver;
import net.dravevan.core.drivers.vendors.hp.Hp1920sBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpArubaosCxBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpBladeSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpBladesystemBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpComwareBaseBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpComwareEnableBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpLockedComwareBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpMsaStorageBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpMsmControllerBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpeStorefabricBackupDriver;
import net.dravevan.core.drivers.vendors.hp.HpeVirtualConnectBackupDriver;
import net.dravevan.core.drivers.vendors.huawei.HuaweiH3cVrpBackupDriver;
import net.dravevan.core.drivers.vendors.huawei.HuaweiSmartaxBackupDriver;
import net.dravevan.core.drivers.vendors.ibm.IbmNosBackupDriver;
import net.dravevan.core.drivers.vendors.ignitenet.FusionswitchBackupDriver;
import net.dravevan.core.drivers.vendors.ignitenet.MetrolinqBackupDriver;
import net.dravevan.core.drivers.vendors.infinet.InfinetBackupDriver;
import net.dravevan.core.drivers.vendors.infoblox.InfobloxBackupDriver;
import net.dravevan.core.drivers.vendors.iptube.IptubeBackupDriver;
import net.dravevan.core.drivers.vendors.juniper.JunosBackupDriver;
import net.dravevan.core.drivers.vendors.lancom.LancomRouterBackupDriver;
import net.dravevan.core.drivers.vendors.lancom.LancomSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.lenovo.LenovoNosBackupDriver;
import net.dravevan.core.drivers.vendors.meinberg.MeinbergLinuxBackupDriver;
import net.dravevan.core.drivers.vendors.mellanox.MlnxosBackupDriver;
import net.dravevan.core.drivers.vendors.metamako.MetamakoBackupDriver;
import net.dravevan.core.drivers.vendors.microsens.MicrosensBackupDriver;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosLegacyBackupDriver;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosV6BackupDriver;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosV7BackupDriver;
import net.dravevan.core.drivers.vendors.moxa.MoxaSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.netelastic.NetelasticBackupDriver;
import net.dravevan.core.drivers.vendors.netgear.NetgearMseriesBackupDriver;
import net.dravevan.core.drivers.vendors.netonix.NetonixSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.netscreen.ScreenosBackupDriver;
import net.dravevan.core.drivers.vendors.nokia.NokiaIsamBackupDriver;
import net.dravevan.core.drivers.vendors.nokia.NokiaTimosBackupDriver;
import net.dravevan.core.drivers.vendors.nomadix.NomadixBackupDriver;
import net.dravevan.core.drivers.vendors.ocnos.OcnosBackupDriver;
import net.dravevan.core.drivers.vendors.omnitron.OmnitronRuggednetBackupDriver;
import net.dravevan.core.drivers.vendors.opengear.OpengearConsoleServerBackupDriver;
import net.dravevan.core.drivers.vendors.openwrt.OpenwrtBackupDriver;
import net.dravevan.core.drivers.vendors.opnsense.OpnsenseBackupDriver;
import net.dravevan.core.drivers.vendors.overture.OvertureBackupDriver;
import net.dravevan.core.drivers.vendors.paloalto.PaloaltoBackupDriver;
import net.dravevan.core.drivers.vendors.patton.PattonSmartnodeBackupDriver;
import net.dravevan.core.drivers.vendors.perle.PerleIolanBackupDriver;
import net.dravevan.core.drivers.vendors.pfsense.Pfsense2xxBackupDriver;
import net.dravevan.core.drivers.vendors.planet.Planet1BackupDriver;
import net.dravevan.core.drivers.vendors.planet.Planet2BackupDriver;
import net.dravevan.core.drivers.vendors.planet.Planet3BackupDriver;
import net.dravevan.core.drivers.vendors.procurve.ProcurveBackupDriver;
import net.dravevan.core.drivers.vendors.quanta.QuantaBackupDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusApBackupDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusUnleahsedBackupDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusWirelessBridgeBackupDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusZonedirectorBackupDriver;
import net.dravevan.core.drivers.vendors.saftehnika.SafTehnikaLuminaBackupDriver;
import net.dravevan.core.drivers.vendors.siklu.SikluEtherhaulBackupDriver;
import net.dravevan.core.drivers.vendors.siklu.SikluLinuxEtherhaulBackupDriver;
import net.dravevan.core.drivers.vendors.siklu.SikluMultihaulBackupDriver;
import net.dravevan.core.drivers.vendors.sonicwall.SonicosBackupDriver;
import net.dravevan.core.drivers.vendors.sophos.SophosSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.sophos.SophosUtmBackupDriver;
import net.dravevan.core.drivers.vendors.telcosystems.TelcosysTmarcBackupDriver;
import net.dravevan.core.drivers.vendors.tplink.TplinkSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.transition.TransitionBackupDriver;
import net.dravevan.core.drivers.vendors.turris.TurrisLinuxBackupDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeOsBackupDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeswitchBackupDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeswitchXBackupDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntUdmBackupDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntUfiberBackupDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntUniversalBackupDriver;
import net.dravevan.core.drivers.vendors.vyatta.VyattaBackupDriver;
import net.dravevan.core.drivers.vendors.vyos.VyosBackupDriver;
import net.dravevan.core.drivers.vendors.watchguard.WatchguardFirewareBackupDriver;
import net.dravevan.core.drivers.vendors.zhone.ZhoneMxkBackupDriver;
import net.dravevan.core.drivers.vendors.zte.ZteBackupDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZywallBackupDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelIes1BackupDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelIes2BackupDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelMetroSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelSwitchBackupDriver;

import org.springframework.beans.factory.InitializingBean;

/**
 * Spring bean that builds the fixed list of CLI backup drivers once its properties have been
 * injected. Lombok generates a constructor that takes only properties, because cliBackupDrivers is
 * already initialized. The set stays empty until afterPropertiesSet runs.
 */
@RequiredArgsConstructor
public class BackupDriverSet implements InitializingBean {

    @NonNull
    private final CoreProperties properties;

    /**
     * LinkedHashSet keeps insertion order, so iteration follows the order of the add calls in
     * afterPropertiesSet. Adding an element equal to one already present leaves the set unchanged
     * and keeps the earlier position. Whether two drivers count as equal depends on their own
     * equals and hashCode.
     */
    private final Set<CliBackupDriver> cliBackupDrivers = new LinkedHashSet<>();

    /**
     * Returns a read-only view, not a copy. Callers see the same backing set, so anything added
     * later shows through the view. Before afterPropertiesSet has run, the view is empty.
     */
    public Set<CliBackupDriver> getCliBackupDrivers() {
        // The wrapper makes add, remove and clear on the returned set throw
        // UnsupportedOperationException. Only this class can change the contents, and only through
        // the field. The backing LinkedHashSet is not synchronized, so reads are only coordinated
        // with the filling below if they happen after afterPropertiesSet returns.
        return Collections.unmodifiableSet(cliBackupDrivers);
    }

    /**
     * Spring calls this after construction and property injection, which is why the drivers are
     * created here rather than in a field initializer. Every driver is a new instance per call.
     * The set is not cleared first, so a second call appends another round, unless driver equality
     * treats the new instances as already present.
     */
    @Override
    public void afterPropertiesSet() {
        // The order of these add calls is the iteration order returned by getCliBackupDrivers.
        // Moving an existing line changes that order for every caller, while appending at the end
        // leaves the existing order as it is. Each line creates exactly one driver, and all but
        // one use a no-argument constructor.
        cliBackupDrivers.add(new CiscoIosBackupDriver());
        cliBackupDrivers.add(new CiscoAsaBackupDriver());
        cliBackupDrivers.add(new DcnSwitchBackupDriver());
        cliBackupDrivers.add(new EdgecoreSwitch1BackupDriver());
        cliBackupDrivers.add(new EdgecoreSwitch2BackupDriver());
        cliBackupDrivers.add(new HpLockedComwareBackupDriver());
        cliBackupDrivers.add(new HpComwareBaseBackupDriver());
        cliBackupDrivers.add(new HpComwareEnableBackupDriver());
        cliBackupDrivers.add(new MikrotikRosLegacyBackupDriver());
        cliBackupDrivers.add(new MikrotikRosV6BackupDriver());
        cliBackupDrivers.add(new MikrotikRosV7BackupDriver());
        cliBackupDrivers.add(new NetonixSwitchBackupDriver());
        cliBackupDrivers.add(new UbntEdgeOsBackupDriver());
        cliBackupDrivers.add(new UbntEdgeswitchBackupDriver());
        cliBackupDrivers.add(new UbntUfiberBackupDriver());
        cliBackupDrivers.add(new UbntUniversalBackupDriver());
        cliBackupDrivers.add(new ProcurveBackupDriver());
        cliBackupDrivers.add(new TplinkSwitchBackupDriver());
        cliBackupDrivers.add(new _3comBackupDriver());
        cliBackupDrivers.add(new DellPowerconnect1BackupDriver());
        cliBackupDrivers.add(new HalonSecurityrouterBackupDriver());
        cliBackupDrivers.add(new HarmonicBackupDriver());
        cliBackupDrivers.add(new Pfsense2xxBackupDriver());
        cliBackupDrivers.add(new ScreenosBackupDriver());
        cliBackupDrivers.add(new FortiosBackupDriver());
        cliBackupDrivers.add(new CiscoSmb1BackupDriver());
        cliBackupDrivers.add(new WatchguardFirewareBackupDriver());
        cliBackupDrivers.add(new ExtremeXosBackupDriver());
        cliBackupDrivers.add(new ExtremewareBackupDriver());
        cliBackupDrivers.add(new CiscoNxosBackupDriver());
        cliBackupDrivers.add(new BrocadeNosBackupDriver());
        cliBackupDrivers.add(new BrocadeFosBackupDriver());
        cliBackupDrivers.add(new QuantaBackupDriver());
        cliBackupDrivers.add(new PaloaltoBackupDriver());
        cliBackupDrivers.add(new FusionswitchBackupDriver());
        cliBackupDrivers.add(new RuckusZonedirectorBackupDriver());
        cliBackupDrivers.add(new RuckusUnleahsedBackupDriver());
        // This is the only driver here that takes configuration. It receives the configured CLI
        // terminal width minus 20, for example 200 becomes 180 and 80 becomes 60. The value is
        // read once, when this method runs, so a later change to the property does not reach this
        // instance. The subtraction is not clamped, so a width of 15 passes -5.
        cliBackupDrivers.add(new SophosUtmBackupDriver(properties.getCliTerminalWidth() - 20));
        cliBackupDrivers.add(new JunosBackupDriver());
        cliBackupDrivers.add(new CambiumEpmpBackupDriver());
        cliBackupDrivers.add(new ExaltExtendairBackupDriver());
        cliBackupDrivers.add(new CumulusLinuxBackupDriver());
        cliBackupDrivers.add(new ZyxelSwitchBackupDriver());
        cliBackupDrivers.add(new ZteBackupDriver());
        cliBackupDrivers.add(new CalixE7BackupDriver());
        cliBackupDrivers.add(new NokiaTimosBackupDriver());
        cliBackupDrivers.add(new Alliedware1BackupDriver());
        cliBackupDrivers.add(new CiscoWlcBackupDriver());
        cliBackupDrivers.add(new AristaEosBackupDriver());
        cliBackupDrivers.add(new VyosBackupDriver());
        cliBackupDrivers.add(new DlinkManagedSwitchBackupDriver());
        cliBackupDrivers.add(new Planet1BackupDriver());
        cliBackupDrivers.add(new HpMsaStorageBackupDriver());
        cliBackupDrivers.add(new HpBladeSwitchBackupDriver());
        cliBackupDrivers.add(new HpMsmControllerBackupDriver());
        cliBackupDrivers.add(new HpeStorefabricBackupDriver());
        cliBackupDrivers.add(new HpeVirtualConnectBackupDriver());
        cliBackupDrivers.add(new HpArubaosCxBackupDriver());
        cliBackupDrivers.add(new IronwareIcxMlxeBackupDriver());
        cliBackupDrivers.add(new SikluEtherhaulBackupDriver());
        cliBackupDrivers.add(new ArubaIapBackupDriver());
        cliBackupDrivers.add(new CiscoFxosBackupDriver());
        cliBackupDrivers.add(new CiscoFirepowerTdmBackupDriver());
        cliBackupDrivers.add(new CiscoAsaTdBackupDriver());
        cliBackupDrivers.add(new CienaSaosBackupDriver());
        cliBackupDrivers.add(new CtsFosBackupDriver());
        cliBackupDrivers.add(new CasaCmtsBackupDriver());
        cliBackupDrivers.add(new MetrolinqBackupDriver());
        cliBackupDrivers.add(new DlinkXstackBackupDriver());
        cliBackupDrivers.add(new CiscoIosXrBackupDriver());
        cliBackupDrivers.add(new LancomRouterBackupDriver());
        cliBackupDrivers.add(new AudiocodesMpBackupDriver());
        cliBackupDrivers.add(new HuaweiH3cVrpBackupDriver());
        cliBackupDrivers.add(new CalixOccamosBackupDriver());
        cliBackupDrivers.add(new VyattaBackupDriver());
        cliBackupDrivers.add(new NetscalerBackupDriver());
        cliBackupDrivers.add(new DellFtosRtosBackupDriver());
        cliBackupDrivers.add(new ZywallBackupDriver());
        cliBackupDrivers.add(new AdtranAosBackupDriver());
        cliBackupDrivers.add(new FiberstoreSwitch1BackupDriver());
        cliBackupDrivers.add(new FiberstoreSwitch2BackupDriver());
        cliBackupDrivers.add(new FiberstoreSwitch3BackupDriver());
        cliBackupDrivers.add(new GcomSwitchBackupDriver());
        cliBackupDrivers.add(new RuckusApBackupDriver());
        cliBackupDrivers.add(new AraknisSwitchBackupDriver());
        cliBackupDrivers.add(new HpBladesystemBackupDriver());
        cliBackupDrivers.add(new DellOs10BackupDriver());
        cliBackupDrivers.add(new DellPowerconnect2BackupDriver());
        cliBackupDrivers.add(new MlnxosBackupDriver());
        cliBackupDrivers.add(new ArubaWifiController1BackupDriver());
        cliBackupDrivers.add(new ArubaWifiController2BackupDriver());
        cliBackupDrivers.add(new DellNseriesBackupDriver());
        cliBackupDrivers.add(new PattonSmartnodeBackupDriver());
        cliBackupDrivers.add(new ExtremeSlxosBackupDriver());
        cliBackupDrivers.add(new ExtremeWingApBackupDriver());
        cliBackupDrivers.add(new F5TmosBackupDriver());
        cliBackupDrivers.add(new HorizonCompactBackupDriver());
        cliBackupDrivers.add(new AudiocodesMediantBackupDriver());
        cliBackupDrivers.add(new DellPowerconnect3BackupDriver());
        cliBackupDrivers.add(new Hp1920sBackupDriver());
        cliBackupDrivers.add(new NomadixBackupDriver());
        cliBackupDrivers.add(new ZyxelMetroSwitchBackupDriver());
        cliBackupDrivers.add(new H3cBackupDriver());
        cliBackupDrivers.add(new CiscoSmb2BackupDriver());
        cliBackupDrivers.add(new A10BackupDriver());
        cliBackupDrivers.add(new LenovoNosBackupDriver());
        cliBackupDrivers.add(new OcnosBackupDriver());
        cliBackupDrivers.add(new OmniswitchBackupDriver());
        cliBackupDrivers.add(new FirebrickBackupDriver());
        cliBackupDrivers.add(new TurrisLinuxBackupDriver());
        cliBackupDrivers.add(new InfinetBackupDriver());
        cliBackupDrivers.add(new RuckusWirelessBridgeBackupDriver());
        cliBackupDrivers.add(new _3comLockedBackupDriver());
        cliBackupDrivers.add(new SonicosBackupDriver());
        cliBackupDrivers.add(new ExablazeFusionBackupDriver());
        cliBackupDrivers.add(new TelcosysTmarcBackupDriver());
        cliBackupDrivers.add(new MetamakoBackupDriver());
        cliBackupDrivers.add(new DraytekVigorBackupDriver());
        cliBackupDrivers.add(new ExindaBackupDriver());
        cliBackupDrivers.add(new ZhoneMxkBackupDriver());
        cliBackupDrivers.add(new BlonderTongueCmtsBackupDriver());
        cliBackupDrivers.add(new LancomSwitchBackupDriver());
        cliBackupDrivers.add(new OmnitronRuggednetBackupDriver());
        cliBackupDrivers.add(new CiscoIeBackupDriver());
        cliBackupDrivers.add(new MoxaSwitchBackupDriver());
        cliBackupDrivers.add(new ArrisCerBackupDriver());
        cliBackupDrivers.add(new OpnsenseBackupDriver());
        cliBackupDrivers.add(new HuaweiSmartaxBackupDriver());
        cliBackupDrivers.add(new ZyxelIes1BackupDriver());
        cliBackupDrivers.add(new NokiaIsamBackupDriver());
        cliBackupDrivers.add(new Alliedware2BackupDriver());
        cliBackupDrivers.add(new DellXseriesBackupDriver());
        cliBackupDrivers.add(new AviatWtmBackupDriver());
        cliBackupDrivers.add(new UbntEdgeswitchXBackupDriver());
        cliBackupDrivers.add(new FortiWlcBackupDriver());
        cliBackupDrivers.add(new IbmNosBackupDriver());
        cliBackupDrivers.add(new InfobloxBackupDriver());
        cliBackupDrivers.add(new PerleIolanBackupDriver());
        cliBackupDrivers.add(new FreenasBackupDriver());
        cliBackupDrivers.add(new ExtremeErsBackupDriver());
        cliBackupDrivers.add(new MeinbergLinuxBackupDriver());
        cliBackupDrivers.add(new ZyxelIes2BackupDriver());
        cliBackupDrivers.add(new Planet2BackupDriver());
        cliBackupDrivers.add(new AdvaBackupDriver());
        cliBackupDrivers.add(new EltexBackupDriver());
        cliBackupDrivers.add(new _6windTurboRouterBackupDriver());
        cliBackupDrivers.add(new NetgearMseriesBackupDriver());
        cliBackupDrivers.add(new CiscoFirepowerVmwareBackupDriver());
        cliBackupDrivers.add(new DatacomBackupDriver());
        cliBackupDrivers.add(new SikluMultihaulBackupDriver());
        cliBackupDrivers.add(new FiberhomeBackupDriver());
        cliBackupDrivers.add(new AditBackupDriver());
        cliBackupDrivers.add(new Extreme200SeriesBackupDriver());
        cliBackupDrivers.add(new ExtremeVossBackupDriver());
        cliBackupDrivers.add(new DlinkDxsSwitchBackupDriver());
        cliBackupDrivers.add(new MicrosensBackupDriver());
        cliBackupDrivers.add(new OpenwrtBackupDriver());
        cliBackupDrivers.add(new SafTehnikaLuminaBackupDriver());
        cliBackupDrivers.add(new OvertureBackupDriver());
        cliBackupDrivers.add(new IptubeBackupDriver());
        cliBackupDrivers.add(new DraytekVigorSwitchBackupDriver());
        cliBackupDrivers.add(new UbntUdmBackupDriver());
        cliBackupDrivers.add(new Planet3BackupDriver());
        cliBackupDrivers.add(new FibrolanBackupDriver());
        cliBackupDrivers.add(new CambiumCnmatrixBackupDriver());
        cliBackupDrivers.add(new SophosSwitchBackupDriver());
        cliBackupDrivers.add(new SikluLinuxEtherhaulBackupDriver());
        cliBackupDrivers.add(new AccedianBackupDriver());
        cliBackupDrivers.add(new TransitionBackupDriver());
        cliBackupDrivers.add(new OpengearConsoleServerBackupDriver());
        cliBackupDrivers.add(new ArrayBackupDriver());
        cliBackupDrivers.add(new NetelasticBackupDriver());
        cliBackupDrivers.add(new ArubaMobilityAccessSwitchBackupDriver());
        cliBackupDrivers.add(new CiscoCatosBackupDriver());
    }
}
