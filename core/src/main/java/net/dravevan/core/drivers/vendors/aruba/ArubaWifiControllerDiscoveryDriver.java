/*
 * Package-private base for Aruba controller discovery. Phase 1 checks the prompt and searches for
 * a "Last login ... from" banner. Phase 2 enters enable mode, runs "show version", reads the model
 * and searches for "Aruba Operating System". The protected patterns are reused by
 * ArubaMobilityAccessSwitchDiscoveryDriver, which also supplies the result builder.
 */
package net.dravevan.core.drivers.vendors.aruba;

import java.util.regex.Pattern;

import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.drivers.cli.ConfigurableCliDiscoveryDriver;
import net.dravevan.core.drivers.cli.configurations.Phase1Configuration;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class ArubaWifiControllerDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

    private static final Logger log = LoggerFactory.getLogger(ArubaWifiControllerDiscoveryDriver.class);

    protected static final Pattern PHASE1_REGEX = Pattern.compile("(?i)Last login:.+from.+");
    protected static final Pattern PHASE2_REGEX = Pattern.compile("Aruba Operating System");
    /**
     * Can match an empty string, so a model needs no suffix. Because it is spliced as raw source
     * text into larger patterns, any top-level | added here would split the enclosing expression.
     */
    protected static final Pattern MODEL_SUFFIXES = Pattern.compile("-?(?:US|EG|RW|IL|JP|RU)?");
    protected static final Pattern ADDITIONAL_MODELS = Pattern.compile("(?:M[MC]\\-[HV][AW](?:-\\d+K?)?)");

    @Override
    protected Phase1Configuration phase1Configuration() {
        return Phase1Configuration.builder()
                .checkPrompt(true).promptPotential(20)
                .optionalRegex(Phase1Configuration.P1RegexCheck.find(ArubaWifiControllerDiscoveryDriver.PHASE1_REGEX, 10))
                .build();
    }

    @Override
    protected Phase2Configuration phase2Configuration() {
        return Phase2Configuration.builder()
                .requiresEnable(true)
                .p2check(Phase2Configuration.P2Check.matchAndFind("show version",
                        Matchers.regexp("(?i)ArubaOS.+MODEL: (?:Aruba)?([67]\\d+"
                                + MODEL_SUFFIXES + "|"
                                + ADDITIONAL_MODELS
                                + ")[), ]"),
                        30, ArubaWifiControllerDiscoveryDriver.PHASE2_REGEX))
                .build();
    }
}
