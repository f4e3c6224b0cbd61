package net.dravevan.core.service.discovery.processor.info;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.dravevan.core.drivers.cli.CliDiscoveryDriver;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

/**
 * The phase 1 candidates of a discovery. Discarding marks a candidate as no longer usable instead
 * of removing it, since discovery iterates the list while it discards.
 */
final class ResultStorage {

    private final List<DriverResultData> results = new ArrayList<>();

    void submit(DriverResultData result) {
        results.add(result);
    }

    List<DriverResultData> getResultList() {
        return results;
    }

    /**
     * The usable candidate with the highest potential whose analysis already discovered the
     * device, or null.
     */
    DriverResultData getSuccessfulResult() {
        return usable()
                .filter(r -> r.getAnalysisResult() != null && r.getAnalysisResult().isDiscovered())
                .max(Comparator.comparingInt(r -> r.getAnalysisResult().getPotential()))
                .orElse(null);
    }

    /**
     * How many usable, not yet successful candidates could exceed the potential with their
     * interactive analysis.
     */
    long findResultsWithP2PotentialHigherThan(int potential) {
        return usable()
                .filter(r -> r.getAnalysisResult() != null && !r.getAnalysisResult().isDiscovered())
                .filter(r -> r.getAnalysisResult().getPotential() + r.getDriver().maxInteractivePotential() > potential)
                .count();
    }

    List<DeviceFamilySpecification> getUsableDriversSpecs() {
        return usable().map(r -> r.getDriver().deviceSpecification()).distinct().collect(Collectors.toList());
    }

    void discardResultsIf(Predicate<DriverResultData> predicate) {
        usable().filter(predicate).forEach(r -> r.setDriverNoLongerUsable(true));
    }

    void discardDriversUnless(Predicate<CliDiscoveryDriver> predicate) {
        usable().filter(r -> !predicate.test(r.getDriver())).forEach(r -> r.setDriverNoLongerUsable(true));
    }

    boolean checkIfAnyDriverRequiresPromptValidationInDataCollection() {
        return usable().anyMatch(r -> r.getDriver().deviceSpecification().isDoPromptValidationInDataCollection());
    }

    private Stream<DriverResultData> usable() {
        return results.stream().filter(r -> !r.isDriverNoLongerUsable());
    }
}
