/*
 * Keeps one process-wide registry of CLI device family specifications, built when the class
 * initializes from a fixed list of vendor specification singletons. Each registration puts the
 * specification into a set and maps every device type it reports as compatible to it. Callers get
 * the shared holder through getInstance and look up a specification by device type; the
 * constructor fills both collections.
 */
package net.dravevan.core.drivers.definitions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.dravevan.core.drivers.vendors._6wind._6windTurboRouterSpecification;
import net.dravevan.core.drivers.vendors.accedian.AccedianSpecification;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware1Specification;
import net.dravevan.core.drivers.vendors.array.ArraySpecification;
import net.dravevan.core.drivers.vendors.aruba.ArubaMobilityAccessSwitchSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoCatosSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosSpecification;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb2Specification;
import net.dravevan.core.drivers.vendors.dell.DellPowerconnect1Specification;
import net.dravevan.core.drivers.vendors.hp.HpArubaosCxSpecification;
import net.dravevan.core.drivers.vendors.lenovo.LenovoNosSpecification;
import net.dravevan.core.drivers.vendors.netelastic.NetelasticSpecification;
import net.dravevan.core.drivers.vendors.opengear.OpengearConsoleServerSpecification;
import net.dravevan.core.drivers.vendors.procurve.ProcurveSpecification;
import net.dravevan.core.drivers.vendors.telcosystems.TelcosysTmarcSpecification;
import net.dravevan.core.drivers.vendors.transition.TransitionSpecification;

import software.pritanor.core_api.shared.DeviceType;

public final class CliDeviceFamilySpecificationHolder {

    /**
     * Created eagerly, so every listed vendor's getInstance runs once when this class is first
     * initialized.
     */
    private static final CliDeviceFamilySpecificationHolder instance = new CliDeviceFamilySpecificationHolder();

    /**
     * Each device type points to a single specification; when two specifications claim the same
     * type, the map keeps the one registered later.
     */
    private final Map<DeviceType, DeviceFamilySpecification> typeMap = new HashMap<>();
    /**
     * Holds every registered specification, including one whose compatible type list is empty and
     * so never appears in typeMap.
     */
    private final Set<DeviceFamilySpecification> deviceSpecifications = new HashSet<>();

    /**
     * The call order decides which specification wins a shared device type. For example, a type
     * claimed by both the first and the last call ends up mapped to the last one.
     */
    private CliDeviceFamilySpecificationHolder() {

        registerDeviceSpecification(Alliedware1Specification.getInstance());
        registerDeviceSpecification(CiscoIosSpecification.getInstance());
        registerDeviceSpecification(CiscoSmb2Specification.getInstance());
        registerDeviceSpecification(DellPowerconnect1Specification.getInstance());
        registerDeviceSpecification(HpArubaosCxSpecification.getInstance());
        registerDeviceSpecification(LenovoNosSpecification.getInstance());
        registerDeviceSpecification(ProcurveSpecification.getInstance());
        registerDeviceSpecification(TelcosysTmarcSpecification.getInstance());
        registerDeviceSpecification(_6windTurboRouterSpecification.getInstance());
        registerDeviceSpecification(AccedianSpecification.getInstance());
        registerDeviceSpecification(TransitionSpecification.getInstance());
        registerDeviceSpecification(OpengearConsoleServerSpecification.getInstance());
        registerDeviceSpecification(ArraySpecification.getInstance());
        registerDeviceSpecification(NetelasticSpecification.getInstance());
        registerDeviceSpecification(ArubaMobilityAccessSwitchSpecification.getInstance());
        registerDeviceSpecification(CiscoCatosSpecification.getInstance());
    }

    private void registerDeviceSpecification(DeviceFamilySpecification spec) {
        this.deviceSpecifications.add(spec);

        // A later registration replaces an earlier one for the same device type
        for (DeviceType deviceType : spec.getCompatibleDeviceTypes()) {
            typeMap.put(deviceType, spec);
        }
    }

    /**
     * Returns null when no registered specification lists the given type, because HashMap.get
     * returns null for an absent key.
     */
    public DeviceFamilySpecification getDeviceSpecificationOf(DeviceType deviceType) {
        return typeMap.get(deviceType);
    }

    public static CliDeviceFamilySpecificationHolder getInstance() {
        return instance;
    }

    /**
     * Returns the internal map itself rather than a copy, so changes made through it are seen by
     * every user of the singleton.
     */
    public Map<DeviceType, DeviceFamilySpecification> getTypeMap() {
        return typeMap;
    }

    /**
     * Returns the internal set itself, not a copy.
     */
    public Set<DeviceFamilySpecification> getDeviceSpecifications() {
        return deviceSpecifications;
    }
}
