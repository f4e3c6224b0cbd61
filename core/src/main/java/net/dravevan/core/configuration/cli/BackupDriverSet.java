package net.dravevan.core.configuration.cli;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.dravevan.core.CoreProperties;
import net.dravevan.core.drivers.cli.CliBackupDriver;
import net.dravevan.core.drivers.vendors.accedian.AccedianBackupDriver;
import net.dravevan.core.drivers.vendors.array.ArrayBackupDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaMobilityAccessSwitchBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoCatosBackupDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosBackupDriver;
import net.dravevan.core.drivers.vendors.netelastic.NetelasticBackupDriver;
import net.dravevan.core.drivers.vendors.opengear.OpengearConsoleServerBackupDriver;
import net.dravevan.core.drivers.vendors.transition.TransitionBackupDriver;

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
        // leaves the existing order as it is. Each line creates exactly one driver with a
        // no-argument constructor.
        cliBackupDrivers.add(new CiscoIosBackupDriver());
        cliBackupDrivers.add(new AccedianBackupDriver());
        cliBackupDrivers.add(new TransitionBackupDriver());
        cliBackupDrivers.add(new OpengearConsoleServerBackupDriver());
        cliBackupDrivers.add(new ArrayBackupDriver());
        cliBackupDrivers.add(new NetelasticBackupDriver());
        cliBackupDrivers.add(new ArubaMobilityAccessSwitchBackupDriver());
        cliBackupDrivers.add(new CiscoCatosBackupDriver());
    }
}
