package net.dravevan.core.drivers.definitions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.dravevan.core.drivers.vendors._3com._3comLockedSpecification;
import net.dravevan.core.drivers.vendors._3com._3comSpecification;
import net.dravevan.core.drivers.vendors._6wind._6windTurboRouterSpecification;
import net.dravevan.core.drivers.vendors.a10.A10Specification;
import net.dravevan.core.drivers.vendors.accedian.AccedianSpecification;
import net.dravevan.core.drivers.vendors.adit.AditSpecification;
import net.dravevan.core.drivers.vendors.adtran.AdtranAosSpecification;
import net.dravevan.core.drivers.vendors.adva.AdvaSpecification;
import net.dravevan.core.drivers.vendors.alcatel.OmniswitchSpecification;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware1Specification;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware2Specification;
import net.dravevan.core.drivers.vendors.araknis.AraknisSwitchSpecification;
import net.dravevan.core.drivers.vendors.arista.AristaEosSpecification;
import net.dravevan.core.drivers.vendors.array.ArraySpecification;
import net.dravevan.core.drivers.vendors.arris.ArrisCerSpecification;
import net.dravevan.core.drivers.vendors.aruba.ArubaIapSpecification;
import net.dravevan.core.drivers.vendors.aruba.ArubaMobilityAccessSwitchSpecification;
import net.dravevan.core.drivers.vendors.aruba.ArubaWifiController1Specification;
import net.dravevan.core.drivers.vendors.aruba.ArubaWifiController2Specification;
import net.dravevan.core.drivers.vendors.audiocodes.AudiocodesMediantSpecification;
import net.dravevan.core.drivers.vendors.audiocodes.AudiocodesMpSpecification;
import net.dravevan.core.drivers.vendors.aviat.AviatWtmSpecification;
import net.dravevan.core.drivers.vendors.blondertongue.BlonderTongueCmtsSpecification;
import net.dravevan.core.drivers.vendors.brocade.BrocadeFosSpecification;
import net.dravevan.core.drivers.vendors.brocade.BrocadeNosSpecification;
import net.dravevan.core.drivers.vendors.brocade.IronwareIcxMlxeSpecification;
import net.dravevan.core.drivers.vendors.calix.CalixE7Specification;
import net.dravevan.core.drivers.vendors.calix.CalixOccamosSpecification;
import net.dravevan.core.drivers.vendors.cambium.CambiumCnmatrixSpecification;
import net.dravevan.core.drivers.vendors.cambium.CambiumEpmpSpecification;
import net.dravevan.core.drivers.vendors.casa.CasaCmtsSpecification;
import net.dravevan.core.drivers.vendors.ciena.CienaSaosSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoAsaSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoAsaTdSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoCatosSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoFirepowerFireOsSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoFirepowerTdmSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoFxosSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoIeSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosXrSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoNxosSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb1Specification;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb2Specification;
import net.dravevan.core.drivers.vendors.cisco.CiscoWlcSpecification;
import net.dravevan.core.drivers.vendors.citrix.NetscalerSpecification;
import net.dravevan.core.drivers.vendors.cts.CtsFosSpecification;
import net.dravevan.core.drivers.vendors.cumulus.CumulusLinuxSpecification;
import net.dravevan.core.drivers.vendors.datacom.DatacomSpecification;
import net.dravevan.core.drivers.vendors.dcn.DcnSwitchSpecification;
import net.dravevan.core.drivers.vendors.dell.DellFtosRtosSpecification;
import net.dravevan.core.drivers.vendors.dell.DellNseriesSpecification;
import net.dravevan.core.drivers.vendors.dell.DellOs10Specification;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect1Specification;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect2Specification;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect3Specification;
import net.dravevan.core.drivers.vendors.dell.DellXseriesSpecification;
import net.dravevan.core.drivers.vendors.dlink.DlinkDxsSwitchSpecification;
import net.dravevan.core.drivers.vendors.dlink.DlinkManagedSwitchSpecification;
import net.dravevan.core.drivers.vendors.dlink.DlinkXstackSpecification;
import net.dravevan.core.drivers.vendors.dragonwave.HorizonCompactSpecification;
import net.dravevan.core.drivers.vendors.draytek.DraytekVigorSpecification;
import net.dravevan.core.drivers.vendors.draytek.DraytekVigorSwitchSpecification;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch1Specification;
import net.dravevan.core.drivers.vendors.edgecore.EdgecoreSwitch2Specification;
import net.dravevan.core.drivers.vendors.eltex.EltexSpecification;
import net.dravevan.core.drivers.vendors.exablaze.ExablazeFusionSpecification;
import net.dravevan.core.drivers.vendors.exalt.ExaltExtendairSpecification;
import net.dravevan.core.drivers.vendors.exinda.ExindaSpecification;
import net.dravevan.core.drivers.vendors.extreme.Extreme200SeriesSpecification;
import net.dravevan.core.drivers.vendors.extreme.ExtremeErsSpecification;
import net.dravevan.core.drivers.vendors.extreme.ExtremeSlxosSpecification;
import net.dravevan.core.drivers.vendors.extreme.ExtremeVossSpecification;
import net.dravevan.core.drivers.vendors.extreme.ExtremeWingApSpecification;
import net.dravevan.core.drivers.vendors.extreme.ExtremeXosSpecification;
import net.dravevan.core.drivers.vendors.extreme.ExtremewareSpecification;
import net.dravevan.core.drivers.vendors.f5.F5TmosSpecification;
import net.dravevan.core.drivers.vendors.fiberhome.FiberhomeSpecification;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch1Specification;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch2Specification;
import net.dravevan.core.drivers.vendors.fiberstore.FiberstoreSwitch3Specification;
import net.dravevan.core.drivers.vendors.fibrolan.FibrolanSpecification;
import net.dravevan.core.drivers.vendors.firebrick.FirebrickSpecification;
import net.dravevan.core.drivers.vendors.fortinet.FortiWlcSpecification;
import net.dravevan.core.drivers.vendors.fortinet.FortiosSpecification;
import net.dravevan.core.drivers.vendors.freenas.FreenasSpecification;
import net.dravevan.core.drivers.vendors.gcom.GcomSwitchSpecification;
import net.dravevan.core.drivers.vendors.h3c.H3cSpecification;
import net.dravevan.core.drivers.vendors.halon.HalonSecurityrouterSpecification;
import net.dravevan.core.drivers.vendors.harmonic.HarmonicSpecification;
import net.dravevan.core.drivers.vendors.hp.Hp1920sSpecification;
import net.dravevan.core.drivers.vendors.hp.HpArubaosCxSpecification;
import net.dravevan.core.drivers.vendors.hp.HpBladeSwitchSpecification;
import net.dravevan.core.drivers.vendors.hp.HpBladesystemSpecification;
import net.dravevan.core.drivers.vendors.hp.HpComwareBaseSpecification;
import net.dravevan.core.drivers.vendors.hp.HpComwareEnableSpecification;
import net.dravevan.core.drivers.vendors.hp.HpLockedComwareSpecification;
import net.dravevan.core.drivers.vendors.hp.HpMsaStorageSpecification;
import net.dravevan.core.drivers.vendors.hp.HpMsmControllerSpecification;
import net.dravevan.core.drivers.vendors.hp.HpeStorefabricSpecification;
import net.dravevan.core.drivers.vendors.hp.HpeVirtualConnectSpecification;
import net.dravevan.core.drivers.vendors.huawei.HuaweiH3cVrpSpecification;
import net.dravevan.core.drivers.vendors.huawei.HuaweiSmartaxSpecification;
import net.dravevan.core.drivers.vendors.ibm.IbmNosSpecification;
import net.dravevan.core.drivers.vendors.ignitenet.FusionswitchSpecification;
import net.dravevan.core.drivers.vendors.ignitenet.MetrolinqSpecification;
import net.dravevan.core.drivers.vendors.infinet.InfinetSpecification;
import net.dravevan.core.drivers.vendors.infoblox.InfobloxSpecification;
import net.dravevan.core.drivers.vendors.iptube.IptubeSpecification;
import net.dravevan.core.drivers.vendors.juniper.JunosSpecification;
import net.dravevan.core.drivers.vendors.lancom.LancomRouterSpecification;
import net.dravevan.core.drivers.vendors.lancom.LancomSwitchSpecification;
import net.dravevan.core.drivers.vendors.lenovo.LenovoNosSpecification;
import net.dravevan.core.drivers.vendors.meinberg.MeinbergLinuxSpecification;
import net.dravevan.core.drivers.vendors.mellanox.MlnxosSpecification;
import net.dravevan.core.drivers.vendors.metamako.MetamakoSpecification;
import net.dravevan.core.drivers.vendors.microsens.MicrosensSpecification;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosLegacySpecification;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosV6Specification;
import net.dravevan.core.drivers.vendors.mikrotik.MikrotikRosV7Specification;
import net.dravevan.core.drivers.vendors.moxa.MoxaSwitchSpecification;
import net.dravevan.core.drivers.vendors.netelastic.NetelasticSpecification;
import net.dravevan.core.drivers.vendors.netgear.NetgearMseriesSpecification;
import net.dravevan.core.drivers.vendors.netonix.NetonixSwitchSpecification;
import net.dravevan.core.drivers.vendors.netscreen.ScreenosSpecification;
import net.dravevan.core.drivers.vendors.nokia.NokiaIsamSpecification;
import net.dravevan.core.drivers.vendors.nokia.NokiaTimosSpecification;
import net.dravevan.core.drivers.vendors.nomadix.NomadixSpecification;
import net.dravevan.core.drivers.vendors.ocnos.OcnosSpecification;
import net.dravevan.core.drivers.vendors.omnitron.OmnitronRuggednetSpecification;
import net.dravevan.core.drivers.vendors.opengear.OpengearConsoleServerSpecification;
import net.dravevan.core.drivers.vendors.openwrt.OpenwrtSpecification;
import net.dravevan.core.drivers.vendors.opnsense.OpnsenseSpecification;
import net.dravevan.core.drivers.vendors.overture.OvertureSpecification;
import net.dravevan.core.drivers.vendors.paloalto.PaloaltoSpecification;
import net.dravevan.core.drivers.vendors.patton.PattonSmartnodeSpecification;
import net.dravevan.core.drivers.vendors.perle.PerleIolanSpecification;
import net.dravevan.core.drivers.vendors.pfsense.Pfsense2xxSpecification;
import net.dravevan.core.drivers.vendors.planet.Planet1Specification;
import net.dravevan.core.drivers.vendors.planet.Planet2Specification;
import net.dravevan.core.drivers.vendors.planet.Planet3Specification;
import net.dravevan.core.drivers.vendors.procurve.ProcurveSpecification;
import net.dravevan.core.drivers.vendors.quanta.QuantaSpecification;
import net.dravevan.core.drivers.vendors.ruckus.RuckusApSpecification;
import net.dravevan.core.drivers.vendors.ruckus.RuckusUnleashedSpecification;
import net.dravevan.core.drivers.vendors.ruckus.RuckusWirelessBridgeSpecification;
import net.dravevan.core.drivers.vendors.ruckus.RuckusZonedirectorSpecification;
import net.dravevan.core.drivers.vendors.saftehnika.SafTehnikaLuminaSpecification;
import net.dravevan.core.drivers.vendors.siklu.SikluEtherhaulSpecification;
import net.dravevan.core.drivers.vendors.siklu.SikluLinuxEtherhaulSpecification;
import net.dravevan.core.drivers.vendors.siklu.SikluMultihaulSpecification;
import net.dravevan.core.drivers.vendors.sonicwall.SonicosSpecification;
import net.dravevan.core.drivers.vendors.sophos.SophosSwitchSpecification;
import net.dravevan.core.drivers.vendors.sophos.SophosUtmSpecification;
import net.dravevan.core.drivers.vendors.telcosystems.TelcosysTmarcSpecification;
import net.dravevan.core.drivers.vendors.tplink.TplinkSwitchSpecification;
import net.dravevan.core.drivers.vendors.transition.TransitionSpecification;
import net.dravevan.core.drivers.vendors.turris.TurrisLinuxSpecification;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeOsSpecification;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeswitchSpecification;
import net.dravevan.core.drivers.vendors.ubnt.UbntEdgeswitchXSpecification;
import net.dravevan.core.drivers.vendors.ubnt.UbntUdmSpecification;
import net.dravevan.core.drivers.vendors.ubnt.UbntUfiberSpecification;
import net.dravevan.core.drivers.vendors.ubnt.UbntUniversalSpecification;
import net.dravevan.core.drivers.vendors.vyatta.VyattaSpecification;
import net.dravevan.core.drivers.vendors.vyos.VyosSpecification;
import net.dravevan.core.drivers.vendors.watchguard.WatchguardFirewareSpecification;
import net.dravevan.core.drivers.vendors.zhone.ZhoneMxkSpecification;
import net.dravevan.core.drivers.vendors.zte.ZteSpecification;
import net.dravevan.core.drivers.vendors.zyxel.ZywallSpecification;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelIes1Specification;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelIes2Specification;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelMetroSwitchSpecification;
import net.dravevan.core.drivers.vendors.zyxel.ZyxelSwitchSpecification;

import software.pritanor.core_api.shared.DeviceType;

/**
 * This is the registry of CLI device family specifications, indexed both by device type and as a
 * flat set. Both collections are populated once, when the class is initialized.
 */
public final class CliDeviceFamilySpecificationHolder {

    /**
     * This instance is built eagerly during class initialization, so every registration finishes
     * before any caller can obtain it. The JVM's class-initialization guarantee is what lets other
     * threads read the plain HashMap and HashSet without locking and see the full contents, as
     * long as nothing writes to them afterwards.
     */
    private static final CliDeviceFamilySpecificationHolder instance = new CliDeviceFamilySpecificationHolder();

    /**
     * Each device type maps to exactly one specification, the last registered one that lists it.
     * The map is filled only while the constructor runs.
     */
    private final Map<DeviceType, DeviceFamilySpecification> typeMap = new HashMap<>();
    /**
     * This set holds every registered specification once, including ones that own no entry in
     * typeMap. Its iteration order is hash order, not registration order.
     */
    private final Set<DeviceFamilySpecification> deviceSpecifications = new HashSet<>();

    /**
     * The constructor is private, so the eager instance above is the only one. Each spec is
     * fetched through its own getInstance() call. If any of those throws, class initialization
     * fails: the first access gets an ExceptionInInitializerError and later accesses a
     * NoClassDefFoundError, leaving no usable holder.
     */
    private CliDeviceFamilySpecificationHolder() {

        // The order of these calls matters wherever two specifications list the same DeviceType,
        // because the last call that lists a type owns its entry in typeMap. Moving a line up or
        // down can therefore change which specification a type resolves to.
        // getDeviceSpecifications() is not affected, since it is a set.
        registerDeviceSpecification(_3comLockedSpecification.getInstance());
        registerDeviceSpecification(_3comSpecification.getInstance());
        registerDeviceSpecification(A10Specification.getInstance());
        registerDeviceSpecification(AdtranAosSpecification.getInstance());
        registerDeviceSpecification(Alliedware1Specification.getInstance());
        registerDeviceSpecification(AraknisSwitchSpecification.getInstance());
        registerDeviceSpecification(AristaEosSpecification.getInstance());
        registerDeviceSpecification(ArubaIapSpecification.getInstance());
        registerDeviceSpecification(ArubaWifiController1Specification.getInstance());
        registerDeviceSpecification(ArubaWifiController2Specification.getInstance());
        registerDeviceSpecification(AudiocodesMediantSpecification.getInstance());
        registerDeviceSpecification(AudiocodesMpSpecification.getInstance());
        registerDeviceSpecification(BlonderTongueCmtsSpecification.getInstance());
        registerDeviceSpecification(BrocadeFosSpecification.getInstance());
        registerDeviceSpecification(BrocadeNosSpecification.getInstance());
        registerDeviceSpecification(IronwareIcxMlxeSpecification.getInstance());
        registerDeviceSpecification(CalixE7Specification.getInstance());
        registerDeviceSpecification(CasaCmtsSpecification.getInstance());
        registerDeviceSpecification(CalixOccamosSpecification.getInstance());
        registerDeviceSpecification(CambiumEpmpSpecification.getInstance());
        registerDeviceSpecification(CienaSaosSpecification.getInstance());
        registerDeviceSpecification(CiscoAsaSpecification.getInstance());
        registerDeviceSpecification(CiscoFxosSpecification.getInstance());
        registerDeviceSpecification(CiscoFirepowerTdmSpecification.getInstance());
        registerDeviceSpecification(CiscoAsaTdSpecification.getInstance());
        registerDeviceSpecification(CiscoIeSpecification.getInstance());
        registerDeviceSpecification(CiscoIosSpecification.getInstance());
        registerDeviceSpecification(CiscoIosXrSpecification.getInstance());
        registerDeviceSpecification(CiscoNxosSpecification.getInstance());
        registerDeviceSpecification(CiscoSmb1Specification.getInstance());
        registerDeviceSpecification(CiscoSmb2Specification.getInstance());
        registerDeviceSpecification(CiscoWlcSpecification.getInstance());
        registerDeviceSpecification(CtsFosSpecification.getInstance());
        registerDeviceSpecification(NetscalerSpecification.getInstance());
        registerDeviceSpecification(CumulusLinuxSpecification.getInstance());
        registerDeviceSpecification(DcnSwitchSpecification.getInstance());
        registerDeviceSpecification(DellNseriesSpecification.getInstance());
        registerDeviceSpecification(DellOs10Specification.getInstance());
        registerDeviceSpecification(DellPowerconnect1Specification.getInstance());
        registerDeviceSpecification(DellPowerconnect2Specification.getInstance());
        registerDeviceSpecification(DellPowerconnect3Specification.getInstance());
        registerDeviceSpecification(DellFtosRtosSpecification.getInstance());
        registerDeviceSpecification(DraytekVigorSpecification.getInstance());

        registerDeviceSpecification(DlinkXstackSpecification.getInstance());

        registerDeviceSpecification(DlinkManagedSwitchSpecification.getInstance());
        registerDeviceSpecification(HorizonCompactSpecification.getInstance());
        registerDeviceSpecification(EdgecoreSwitch1Specification.getInstance());
        registerDeviceSpecification(EdgecoreSwitch2Specification.getInstance());
        registerDeviceSpecification(ExablazeFusionSpecification.getInstance());
        registerDeviceSpecification(ExaltExtendairSpecification.getInstance());
        registerDeviceSpecification(ExtremeSlxosSpecification.getInstance());
        registerDeviceSpecification(ExtremewareSpecification.getInstance());
        registerDeviceSpecification(ExtremeWingApSpecification.getInstance());
        registerDeviceSpecification(ExtremeXosSpecification.getInstance());
        registerDeviceSpecification(ExindaSpecification.getInstance());
        registerDeviceSpecification(F5TmosSpecification.getInstance());
        registerDeviceSpecification(FiberstoreSwitch1Specification.getInstance());
        registerDeviceSpecification(FiberstoreSwitch2Specification.getInstance());
        registerDeviceSpecification(FirebrickSpecification.getInstance());
        registerDeviceSpecification(FortiosSpecification.getInstance());
        registerDeviceSpecification(GcomSwitchSpecification.getInstance());
        registerDeviceSpecification(H3cSpecification.getInstance());
        registerDeviceSpecification(HarmonicSpecification.getInstance());
        registerDeviceSpecification(HalonSecurityrouterSpecification.getInstance());
        registerDeviceSpecification(Hp1920sSpecification.getInstance());
        registerDeviceSpecification(HpBladeSwitchSpecification.getInstance());
        registerDeviceSpecification(HpBladesystemSpecification.getInstance());
        registerDeviceSpecification(HpComwareBaseSpecification.getInstance());
        
        registerDeviceSpecification(HpComwareEnableSpecification.getInstance());
        
        registerDeviceSpecification(HpLockedComwareSpecification.getInstance());
        
        registerDeviceSpecification(HpMsaStorageSpecification.getInstance());
        registerDeviceSpecification(HpMsmControllerSpecification.getInstance());
        registerDeviceSpecification(HpeStorefabricSpecification.getInstance());
        registerDeviceSpecification(HpeVirtualConnectSpecification.getInstance());

        registerDeviceSpecification(HpArubaosCxSpecification.getInstance());
        
        registerDeviceSpecification(HuaweiH3cVrpSpecification.getInstance());
        registerDeviceSpecification(FusionswitchSpecification.getInstance());
        registerDeviceSpecification(MetrolinqSpecification.getInstance());
        registerDeviceSpecification(InfinetSpecification.getInstance());
        registerDeviceSpecification(JunosSpecification.getInstance());
        registerDeviceSpecification(LancomRouterSpecification.getInstance());
        registerDeviceSpecification(LancomSwitchSpecification.getInstance());
        registerDeviceSpecification(LenovoNosSpecification.getInstance());
        registerDeviceSpecification(MlnxosSpecification.getInstance());
        registerDeviceSpecification(MetamakoSpecification.getInstance());
        registerDeviceSpecification(MikrotikRosLegacySpecification.getInstance());
        registerDeviceSpecification(MikrotikRosV6Specification.getInstance());
        registerDeviceSpecification(MikrotikRosV7Specification.getInstance());
        registerDeviceSpecification(NetonixSwitchSpecification.getInstance());
        registerDeviceSpecification(NomadixSpecification.getInstance());
        registerDeviceSpecification(ScreenosSpecification.getInstance());
        registerDeviceSpecification(NokiaTimosSpecification.getInstance());
        registerDeviceSpecification(OcnosSpecification.getInstance());
        registerDeviceSpecification(OmniswitchSpecification.getInstance());
        registerDeviceSpecification(PaloaltoSpecification.getInstance());
        registerDeviceSpecification(PattonSmartnodeSpecification.getInstance());
        registerDeviceSpecification(Pfsense2xxSpecification.getInstance());
        registerDeviceSpecification(Planet1Specification.getInstance());
        registerDeviceSpecification(ProcurveSpecification.getInstance());
        registerDeviceSpecification(QuantaSpecification.getInstance());
        registerDeviceSpecification(RuckusApSpecification.getInstance());
        registerDeviceSpecification(RuckusWirelessBridgeSpecification.getInstance());
        registerDeviceSpecification(RuckusUnleashedSpecification.getInstance());
        registerDeviceSpecification(RuckusZonedirectorSpecification.getInstance());
        registerDeviceSpecification(SikluEtherhaulSpecification.getInstance());
        registerDeviceSpecification(SonicosSpecification.getInstance());
        registerDeviceSpecification(SophosUtmSpecification.getInstance());
        registerDeviceSpecification(TelcosysTmarcSpecification.getInstance());
        registerDeviceSpecification(TplinkSwitchSpecification.getInstance());
        registerDeviceSpecification(TurrisLinuxSpecification.getInstance());
        registerDeviceSpecification(UbntEdgeOsSpecification.getInstance());
        registerDeviceSpecification(UbntEdgeswitchSpecification.getInstance());
        registerDeviceSpecification(UbntUfiberSpecification.getInstance());
        registerDeviceSpecification(UbntUniversalSpecification.getInstance());
        registerDeviceSpecification(VyattaSpecification.getInstance());
        registerDeviceSpecification(VyosSpecification.getInstance());
        registerDeviceSpecification(WatchguardFirewareSpecification.getInstance());
        registerDeviceSpecification(ZteSpecification.getInstance());
        registerDeviceSpecification(ZyxelMetroSwitchSpecification.getInstance());
        registerDeviceSpecification(ZyxelSwitchSpecification.getInstance());
        registerDeviceSpecification(ZywallSpecification.getInstance());
        registerDeviceSpecification(FiberstoreSwitch3Specification.getInstance());
        registerDeviceSpecification(ZhoneMxkSpecification.getInstance());
        registerDeviceSpecification(OmnitronRuggednetSpecification.getInstance());
        registerDeviceSpecification(MoxaSwitchSpecification.getInstance());
        registerDeviceSpecification(ArrisCerSpecification.getInstance());
        registerDeviceSpecification(OpnsenseSpecification.getInstance());
        registerDeviceSpecification(HuaweiSmartaxSpecification.getInstance());
        registerDeviceSpecification(ZyxelIes1Specification.getInstance());
        registerDeviceSpecification(NokiaIsamSpecification.getInstance());
        registerDeviceSpecification(Alliedware2Specification.getInstance());
        registerDeviceSpecification(DellXseriesSpecification.getInstance());
        registerDeviceSpecification(AviatWtmSpecification.getInstance());
        registerDeviceSpecification(UbntEdgeswitchXSpecification.getInstance());
        registerDeviceSpecification(FortiWlcSpecification.getInstance());
        registerDeviceSpecification(IbmNosSpecification.getInstance());
        registerDeviceSpecification(InfobloxSpecification.getInstance());
        registerDeviceSpecification(PerleIolanSpecification.getInstance());
        registerDeviceSpecification(FreenasSpecification.getInstance());
        registerDeviceSpecification(ExtremeErsSpecification.getInstance());
        registerDeviceSpecification(MeinbergLinuxSpecification.getInstance());
        registerDeviceSpecification(ZyxelIes2Specification.getInstance());
        registerDeviceSpecification(Planet2Specification.getInstance());
        registerDeviceSpecification(AdvaSpecification.getInstance());
        registerDeviceSpecification(EltexSpecification.getInstance());
        registerDeviceSpecification(_6windTurboRouterSpecification.getInstance());
        registerDeviceSpecification(NetgearMseriesSpecification.getInstance());
        registerDeviceSpecification(CiscoFirepowerFireOsSpecification.getInstance());
        registerDeviceSpecification(DatacomSpecification.getInstance());
        registerDeviceSpecification(SikluMultihaulSpecification.getInstance());
        registerDeviceSpecification(FiberhomeSpecification.getInstance());
        registerDeviceSpecification(AditSpecification.getInstance());
        registerDeviceSpecification(Extreme200SeriesSpecification.getInstance());
        registerDeviceSpecification(ExtremeVossSpecification.getInstance());
        registerDeviceSpecification(DlinkDxsSwitchSpecification.getInstance());
        registerDeviceSpecification(MicrosensSpecification.getInstance());
        registerDeviceSpecification(OpenwrtSpecification.getInstance());
        registerDeviceSpecification(SafTehnikaLuminaSpecification.getInstance());
        registerDeviceSpecification(OvertureSpecification.getInstance());
        registerDeviceSpecification(IptubeSpecification.getInstance());
        registerDeviceSpecification(DraytekVigorSwitchSpecification.getInstance());
        registerDeviceSpecification(UbntUdmSpecification.getInstance());
        registerDeviceSpecification(Planet3Specification.getInstance());
        registerDeviceSpecification(FibrolanSpecification.getInstance());
        registerDeviceSpecification(CambiumCnmatrixSpecification.getInstance());
        registerDeviceSpecification(SophosSwitchSpecification.getInstance());
        registerDeviceSpecification(SikluLinuxEtherhaulSpecification.getInstance());
        registerDeviceSpecification(AccedianSpecification.getInstance());
        registerDeviceSpecification(TransitionSpecification.getInstance());
        registerDeviceSpecification(OpengearConsoleServerSpecification.getInstance());
        registerDeviceSpecification(ArraySpecification.getInstance());
        registerDeviceSpecification(NetelasticSpecification.getInstance());
        registerDeviceSpecification(ArubaMobilityAccessSwitchSpecification.getInstance());
        registerDeviceSpecification(CiscoCatosSpecification.getInstance());
    }

    private void registerDeviceSpecification(DeviceFamilySpecification spec) {
        // The spec is added to the set whatever its types are. A spec with no compatible device
        // types still appears here while owning no typeMap entry. Registering the same instance
        // twice leaves a single entry in the set.
        this.deviceSpecifications.add(spec);

        // A later registration replaces an earlier one for the same device type
        for (DeviceType deviceType : spec.getCompatibleDeviceTypes()) {
            // For example, spec A lists types X and Y and is registered first, then spec B lists
            // Y. Afterwards X maps to A, Y maps to B, and the set holds both. A spec whose every
            // type is claimed later in this way stays in deviceSpecifications but cannot be
            // reached through getDeviceSpecificationOf. So the two collections need not agree in
            // size or content.
            typeMap.put(deviceType, spec);
        }
    }

    public DeviceFamilySpecification getDeviceSpecificationOf(DeviceType deviceType) {
        // Returns null for a type that no registered specification lists, and also for a null
        // argument. Callers get no exception and must check the result themselves.
        return typeMap.get(deviceType);
    }

    /**
     * Every call returns the same instance.
     */
    public static CliDeviceFamilySpecificationHolder getInstance() {
        return instance;
    }

    /**
     * Returns the live map rather than a copy. A put or remove made through it changes what
     * getDeviceSpecificationOf returns for every caller.
     */
    public Map<DeviceType, DeviceFamilySpecification> getTypeMap() {
        return typeMap;
    }

    /**
     * Returns the live set rather than a copy, so changes made through it are seen by every
     * caller. Iterating it does not follow the order of the registration calls above.
     */
    public Set<DeviceFamilySpecification> getDeviceSpecifications() {
        return deviceSpecifications;
    }
}
