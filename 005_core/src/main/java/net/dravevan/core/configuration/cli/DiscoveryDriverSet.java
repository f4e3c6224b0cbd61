package net.dravevan.core.configuration.cli;

import java.util.LinkedHashSet;
import java.util.Set;

import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.drivers.vendors._3com._3comDiscoveryDriver;
import net.dravevan.core.drivers.vendors._3com._3comLockedDiscoveryDriver;
import net.dravevan.core.drivers.vendors._6wind._6windTurboRouterDiscoveryDriver;
import net.dravevan.core.drivers.vendors.a10.A10DiscoveryDriver;
import net.dravevan.core.drivers.vendors.accedian.AccedianDiscoveryDriver;
import net.dravevan.core.drivers.vendors.adit.AditDiscoveryDriver;
import net.dravevan.core.drivers.vendors.adtran.AdtranNetvantaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.adtran.AdtranTaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.adva.AdvaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.alcatel.OmniswitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.araknis.AraknisSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.arista.AristaEosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.array.ArrayDiscoveryDriver;
import net.dravevan.core.drivers.vendors.arris.ArrisCerDiscoveryDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaIapDiscoveryDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaMobilityAccessSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaProcurveDiscoveryDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaWifiController1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaWifiController2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.audiocodes.AudiocodesMediantDiscoveryDriver;
import net.dravevan.core.drivers.vendors.audiocodes.AudiocodesMpDiscoveryDriver;
import net.dravevan.core.drivers.vendors.aviat.AviatWtmDiscoveryDriver;
import net.dravevan.core.drivers.vendors.blondertongue.BlonderTongueCmtsDiscoveryDriver;
import net.dravevan.core.drivers.vendors.brocade.BrocadeFosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.brocade.BrocadeNosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.brocade.IronwareIcxMlxeDiscoveryDriver;
import net.dravevan.core.drivers.vendors.calix.CalixE7DiscoveryDriver;
import net.dravevan.core.drivers.vendors.calix.CalixOccamosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cambium.CambiumCnmatrixDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cambium.CambiumEpmpDiscoveryDriver;
import net.dravevan.core.drivers.vendors.casa.CasaCmtsDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ciena.CienaSaosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoAsaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoAsaEnableDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoAsaTdDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoCatosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoFirepowerTdmDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoFirepowerVmDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoFxosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIeDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosEnableDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosXrDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoNxosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoWlcDiscoveryDriver;
import net.dravevan.core.drivers.vendors.citrix.NetscalerDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cts.CtsFosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cumulus.CumulusLinuxDiscoveryDriver;
import net.dravevan.core.drivers.vendors.datacom.DatacomDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dcn.DcnSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dell.DellFtosRtosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dell.DellNseriesDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dell.DellOs10DiscoveryDriver;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect3DiscoveryDriver;
import net.dravevan.core.drivers.vendors.dell.DellXseriesDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dlink.DlinkDxsSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dlink.DlinkManagedSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dlink.DlinkXstackDiscoveryDriver;
import net.dravevan.core.drivers.vendors.dragonwave.HorizonCompactP1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.dragonwave.HorizonCompactP2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.draytek.DraytekVigorDiscoveryDriver;
import net.dravevan.core.drivers.vendors.draytek.DraytekVigorSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch1P1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch1P2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch2P1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch2P2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.eltex.EltexDiscoveryDriver;
import net.dravevan.core.drivers.vendors.exablaze.ExablazeFusionDiscoveryDriver;
import net.dravevan.core.drivers.vendors.exalt.ExaltExtendairDiscoveryDriver;
import net.dravevan.core.drivers.vendors.exinda.ExindaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.extreme.Extreme200SeriesDiscoveryDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeErsDiscoveryDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeSlxosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeVossDiscoveryDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeWingApDiscoveryDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremeXosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.extreme.ExtremewareDiscoveryDriver;
import net.dravevan.core.drivers.vendors.f5.F5TmosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.fiberhome.FiberhomeDiscoveryDriver;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch3DiscoveryDriver;
import net.dravevan.core.drivers.vendors.fibrolan.FibrolanDiscoveryDriver;
import net.dravevan.core.drivers.vendors.firebrick.FirebrickDiscoveryDriver;
import net.dravevan.core.drivers.vendors.fortinet.FortiWlcDiscoveryDriver;
import net.dravevan.core.drivers.vendors.fortinet.FortiosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.freenas.FreenasDiscoveryDriver;
import net.dravevan.core.drivers.vendors.gcom.GcomSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.h3c.H3cDiscoveryDriver;
import net.dravevan.core.drivers.vendors.halon.HalonSecurityrouterDiscoveryDriver;
import net.dravevan.core.drivers.vendors.harmonic.HarmonicDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.Hp1920sDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpArubaosCxDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpBladeSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpBladesystemDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpComwareBaseDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpComwareEnableDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpLockedComwareDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpMsaStorageDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpMsmControllerDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpProcurveDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpeStorefabricDiscoveryDriver;
import net.dravevan.core.drivers.vendors.hp.HpeVirtualConnectDiscoveryDriver;
import net.dravevan.core.drivers.vendors.huawei.HuaweiH3cDiscoveryDriver;
import net.dravevan.core.drivers.vendors.huawei.HuaweiSmartaxDiscoveryDriver;
import net.dravevan.core.drivers.vendors.huawei.HuaweiVrpDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ibm.IbmNosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ignitenet.FusionswitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ignitenet.MetrolinqDiscoveryDriver;
import net.dravevan.core.drivers.vendors.infinet.InfinetDiscoveryDriver;
import net.dravevan.core.drivers.vendors.infoblox.InfobloxDiscoveryDriver;
import net.dravevan.core.drivers.vendors.iptube.IptubeDiscoveryDriver;
import net.dravevan.core.drivers.vendors.juniper.JunosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.lancom.LancomRouterDiscoveryDriver;
import net.dravevan.core.drivers.vendors.lancom.LancomSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.lenovo.LenovoNosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.meinberg.MeinbergLinuxDiscoveryDriver;
import net.dravevan.core.drivers.vendors.mellanox.MlnxosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.metamako.MetamakoDiscoveryDriver;
import net.dravevan.core.drivers.vendors.microsens.MicrosensDiscoveryDriver;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosLegacyDiscoveryDriver;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosV6DiscoveryDriver;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosV7DiscoveryDriver;
import net.dravevan.core.drivers.vendors.moxa.MoxaSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.netelastic.NetelasticDiscoveryDriver;
import net.dravevan.core.drivers.vendors.netgear.NetgearMseriesDiscoveryDriver;
import net.dravevan.core.drivers.vendors.netonix.NetonixSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.netscreen.ScreenosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.nokia.NokiaIsamDiscoveryDriver;
import net.dravevan.core.drivers.vendors.nokia.NokiaTimosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.nomadix.NomadixDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ocnos.OcnosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.omnitron.OmnitronRuggednetDiscoveryDriver;
import net.dravevan.core.drivers.vendors.opengear.OpengearConsoleServerDiscoveryDriver;
import net.dravevan.core.drivers.vendors.openwrt.OpenwrtDiscoveryDriver;
import net.dravevan.core.drivers.vendors.opnsense.OpnsenseDiscoveryDriver;
import net.dravevan.core.drivers.vendors.overture.OvertureDiscoveryDriver;
import net.dravevan.core.drivers.vendors.paloalto.PaloaltoFirewallDiscoveryDriver;
import net.dravevan.core.drivers.vendors.paloalto.PaloaltoPanoramaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.patton.PattonSmartnodeDiscoveryDriver;
import net.dravevan.core.drivers.vendors.perle.PerleIolanDiscoveryDriver;
import net.dravevan.core.drivers.vendors.pfsense.Pfsense2xxDiscoveryDriver;
import net.dravevan.core.drivers.vendors.planet.Planet1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.planet.Planet2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.planet.Planet3DiscoveryDriver;
import net.dravevan.core.drivers.vendors.procurve.ProcurveStackDiscoveryDriver;
import net.dravevan.core.drivers.vendors.quanta.QuantaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusApDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusUnleashedDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusWirelessBridgeDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ruckus.RuckusZonedirectorDiscoveryDriver;
import net.dravevan.core.drivers.vendors.saftehnika.SafTehnikaLuminaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.siklu.SikluEtherhaulDiscoveryDriver;
import net.dravevan.core.drivers.vendors.siklu.SikluLinuxEtherhaulDiscoveryDriver;
import net.dravevan.core.drivers.vendors.siklu.SikluMultihaulDiscoveryDriver;
import net.dravevan.core.drivers.vendors.sonicwall.SonicosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.sophos.SophosSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.sophos.SophosUtmDiscoveryDriver;
import net.dravevan.core.drivers.vendors.telcosystems.TelcosysTmarcDiscoveryDriver;
import net.dravevan.core.drivers.vendors.tplink.TplinkSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.transition.TransitionDiscoveryDriver;
import net.dravevan.core.drivers.vendors.turris.TurrisLinuxDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeOsDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgerouterDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeswitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeswitchXDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntUdmDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntUfiberDiscoveryDriver;
import net.dravevan.core.drivers.vendors.ubnt.UbntUniversalDiscoveryDriver;
import net.dravevan.core.drivers.vendors.vyatta.VyattaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.vyos.VyosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.watchguard.WatchguardFirewareDiscoveryDriver;
import net.dravevan.core.drivers.vendors.zhone.ZhoneMxkDiscoveryDriver;
import net.dravevan.core.drivers.vendors.zte.ZteZxaDiscoveryDriver;
import net.dravevan.core.drivers.vendors.zte.ZteZxr10DiscoveryDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZywallDiscoveryDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelIes1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelIes2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelMetroSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelSwitchDiscoveryDriver;

/**
 * Holds all {@link CliDiscoveryDriver} instances in insertion order.
 */
public enum DiscoveryDriverSet {

    /**
     * The single instance of the enum; its constructor is the only place in this file that fills
     * the set.
     */
    INSTANCE;

    /**
     * LinkedHashSet keeps insertion order for iteration and drops an element equal to one already
     * present. If a driver class defines equals so that two instances compare equal, a second add
     * of it is ignored and the driver keeps its first, earlier position. With default identity
     * equality, each new instance is always added.
     */
    private final Set<CliDiscoveryDriver> cliDiscoveryDrivers = new LinkedHashSet<>();

    /**
     * Runs once, when INSTANCE is first touched, and builds every driver eagerly in that one pass.
     * Enum initialization is serialized by the JVM, so concurrent first callers all see the fully
     * filled set. If any driver constructor below throws, class initialization fails with
     * ExceptionInInitializerError. Every later access to INSTANCE then throws
     * NoClassDefFoundError, so no discovery driver is available at all.
     */
    DiscoveryDriverSet() {
        // The order of the add calls below is the order callers see when iterating the set. Moving
        // a line moves that driver relative to all others, so place a new or relocated driver by
        // where it must appear in iteration, not alphabetically.
        this.cliDiscoveryDrivers.add(new CiscoIosDiscoveryDriver());
        // The enable variant comes directly after the plain Cisco IOS driver, so iteration reaches
        // the plain one first.
        this.cliDiscoveryDrivers.add(new CiscoIosEnableDiscoveryDriver());

        this.cliDiscoveryDrivers.add(new DcnSwitchDiscoveryDriver());

        // The P2 variant of each Edgecore switch family is added before its P1 counterpart, so
        // every P2 is iterated first. Keep that pairing order if more Edgecore variants are added.
        this.cliDiscoveryDrivers.add(new EdgecoreSwitch1P2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new EdgecoreSwitch1P1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new EdgecoreSwitch2P2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new EdgecoreSwitch2P1DiscoveryDriver());

        this.cliDiscoveryDrivers.add(new HpComwareBaseDiscoveryDriver());
        // The Comware enable variant follows the base Comware driver, and the locked variant is
        // added after both.
        this.cliDiscoveryDrivers.add(new HpComwareEnableDiscoveryDriver());

        this.cliDiscoveryDrivers.add(new HpLockedComwareDiscoveryDriver());

        // The three MikroTik drivers iterate legacy first, then V6, then V7.
        this.cliDiscoveryDrivers.add(new MikrotikRosLegacyDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MikrotikRosV6DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MikrotikRosV7DiscoveryDriver());

        this.cliDiscoveryDrivers.add(new NetonixSwitchDiscoveryDriver());

        this.cliDiscoveryDrivers.add(new UbntEdgerouterDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new UbntEdgeswitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new UbntUniversalDiscoveryDriver());

        // HP ProCurve, Aruba ProCurve and the ProCurve stack driver are kept adjacent in this
        // order; reordering them changes which of the three is iterated first.
        this.cliDiscoveryDrivers.add(new HpProcurveDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArubaProcurveDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ProcurveStackDiscoveryDriver());

        this.cliDiscoveryDrivers.add(new TplinkSwitchDiscoveryDriver());

        // The plain 3Com driver is added before its locked variant, mirroring the Comware
        // base-then-locked ordering above.
        this.cliDiscoveryDrivers.add(new _3comDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new _3comLockedDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DellPowerconnect1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DellPowerconnect2DiscoveryDriver());

        // From here the drivers follow one another without blank-line grouping. A driver appended
        // at the end of the constructor is iterated after every driver above it.
        this.cliDiscoveryDrivers.add(new HalonSecurityrouterDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new RuckusZonedirectorDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new RuckusUnleashedDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Pfsense2xxDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ScreenosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FortiosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ZteZxr10DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ZteZxaDiscoveryDriver());
        // The ASA enable variant follows the plain ASA driver, and the Firepower-related ASA
        // driver is added much later, so all three are not adjacent in iteration.
        this.cliDiscoveryDrivers.add(new CiscoAsaDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoAsaEnableDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoNxosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoWlcDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoSmb1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new WatchguardFirewareDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExtremeXosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExtremewareDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new BrocadeNosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new QuantaDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FusionswitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new PaloaltoFirewallDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new PaloaltoPanoramaDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new SophosUtmDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new JunosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CambiumEpmpDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExaltExtendairDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CumulusLinuxDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ZyxelSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CalixE7DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new NokiaTimosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Alliedware1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AristaEosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new VyosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DlinkManagedSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Planet1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HuaweiH3cDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new BrocadeFosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HpMsaStorageDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HpBladeSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HpMsmControllerDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new IronwareIcxMlxeDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new SikluEtherhaulDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArubaIapDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoFxosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoFirepowerTdmDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoAsaTdDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CienaSaosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MetrolinqDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DlinkXstackDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoIosXrDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new LancomRouterDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HuaweiVrpDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CalixOccamosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new VyattaDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new NetscalerDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DellFtosRtosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ZywallDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AdtranNetvantaDiscoveryDriver());

        // The three Fiberstore switch drivers are kept together in numeric order.
        this.cliDiscoveryDrivers.add(new FiberstoreSwitch1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FiberstoreSwitch2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FiberstoreSwitch3DiscoveryDriver());

        this.cliDiscoveryDrivers.add(new GcomSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new RuckusApDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AraknisSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HpBladesystemDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DellOs10DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MlnxosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArubaWifiController1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArubaWifiController2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DellNseriesDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new PattonSmartnodeDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExtremeSlxosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExtremeWingApDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new F5TmosDiscoveryDriver());
        // The Horizon Compact P1 driver is added before P2 here, the reverse of the Edgecore
        // P2-before-P1 order above.
        this.cliDiscoveryDrivers.add(new HorizonCompactP1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HorizonCompactP2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AudiocodesMediantDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DellPowerconnect3DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Hp1920sDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new NomadixDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ZyxelMetroSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new H3cDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoSmb2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new A10DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new LenovoNosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OcnosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FirebrickDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new TurrisLinuxDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new InfinetDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new RuckusWirelessBridgeDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new SonicosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExablazeFusionDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new TelcosysTmarcDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OmniswitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MetamakoDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DraytekVigorDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExindaDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HpeStorefabricDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HpeVirtualConnectDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CtsFosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HarmonicDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CasaCmtsDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HpArubaosCxDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ZhoneMxkDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new BlonderTongueCmtsDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new UbntUfiberDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new UbntEdgeOsDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OmnitronRuggednetDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoIeDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MoxaSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArrisCerDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OpnsenseDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new HuaweiSmartaxDiscoveryDriver());
        // The two Zyxel IES drivers are not adjacent: number 1 is added here and number 2 further
        // down, so other drivers are iterated between them.
        this.cliDiscoveryDrivers.add(new ZyxelIes1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new NokiaIsamDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Alliedware2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DellXseriesDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AviatWtmDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FortiWlcDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new IbmNosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new InfobloxDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new PerleIolanDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FreenasDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExtremeErsDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MeinbergLinuxDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ZyxelIes2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Planet2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AdvaDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new EltexDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new _6windTurboRouterDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new NetgearMseriesDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoFirepowerVmDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DatacomDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new SikluMultihaulDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FiberhomeDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Extreme200SeriesDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ExtremeVossDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DlinkDxsSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new MicrosensDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OpenwrtDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new SafTehnikaLuminaDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OvertureDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new IptubeDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new UbntUdmDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Planet3DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new FibrolanDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CambiumCnmatrixDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new SophosSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new SikluLinuxEtherhaulDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AccedianDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new TransitionDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OpengearConsoleServerDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArrayDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new NetelasticDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArubaMobilityAccessSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoCatosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AditDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AudiocodesMpDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new UbntEdgeswitchXDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new DraytekVigorSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AdtranTaDiscoveryDriver());
        // This is the last driver added, so it is the last one callers reach when iterating the
        // set.
        this.cliDiscoveryDrivers.add(new LancomSwitchDiscoveryDriver());
    }

    /**
     * Returns the same set instance this enum holds, not a copy. Anything a caller adds or removes
     * is seen by every later caller of INSTANCE. LinkedHashSet is not synchronized, so changing it
     * while another thread iterates can throw ConcurrentModificationException or give an undefined
     * view.
     */
    public Set<CliDiscoveryDriver> getCliDiscoveryDrivers() {
        return cliDiscoveryDrivers;
    }
}
