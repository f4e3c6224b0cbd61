/*
 * Builds one shared, ordered collection of CLI discovery drivers for the program to read. The
 * enum's single constant is created once, when the class is first used. Its constructor then adds
 * one new instance of each of the thirteen vendor drivers, and the getter hands out that same
 * collection to every caller.
 */
package net.dravevan.core.configuration.cli;

import java.util.LinkedHashSet;
import java.util.Set;

import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.drivers.vendors._6wind._6windTurboRouterDiscoveryDriver;
import net.dravevan.core.drivers.vendors.accedian.AccedianDiscoveryDriver;
import net.dravevan.core.drivers.vendors.alliedtelesis.Alliedware1DiscoveryDriver;
import net.dravevan.core.drivers.vendors.array.ArrayDiscoveryDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaMobilityAccessSwitchDiscoveryDriver;
import net.dravevan.core.drivers.vendors.aruba.ArubaProcurveDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoCatosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoIosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.cisco.CiscoSmb2DiscoveryDriver;
import net.dravevan.core.drivers.vendors.lenovo.LenovoNosDiscoveryDriver;
import net.dravevan.core.drivers.vendors.netelastic.NetelasticDiscoveryDriver;
import net.dravevan.core.drivers.vendors.opengear.OpengearConsoleServerDiscoveryDriver;
import net.dravevan.core.drivers.vendors.transition.TransitionDiscoveryDriver;

/**
 * Holds all {@link CliDiscoveryDriver} instances in insertion order.
 */
public enum DiscoveryDriverSet {

    /**
     * Being the only constant, INSTANCE makes the constructor run exactly once, so every caller
     * reaches the same driver set.
     */
    INSTANCE;

    /**
     * LinkedHashSet iterates in add order; an add that is equal to an existing element under the
     * drivers' equals and hashCode would be silently dropped.
     */
    private final Set<CliDiscoveryDriver> cliDiscoveryDrivers = new LinkedHashSet<>();

    /**
     * The add order below is the iteration order callers see, starting with the Cisco IOS driver
     * and ending with the Cisco CatOS driver.
     */
    DiscoveryDriverSet() {
        this.cliDiscoveryDrivers.add(new CiscoIosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArubaProcurveDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new Alliedware1DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoSmb2DiscoveryDriver());
        this.cliDiscoveryDrivers.add(new LenovoNosDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new _6windTurboRouterDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new AccedianDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new TransitionDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new OpengearConsoleServerDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArrayDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new NetelasticDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new ArubaMobilityAccessSwitchDiscoveryDriver());
        this.cliDiscoveryDrivers.add(new CiscoCatosDiscoveryDriver());
    }

    /**
     * Returns the live set itself rather than a copy, so any change a caller makes is visible to
     * every other user of INSTANCE; the set is not synchronized.
     */
    public Set<CliDiscoveryDriver> getCliDiscoveryDrivers() {
        return cliDiscoveryDrivers;
    }
}
