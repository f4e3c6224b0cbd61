/*
 * Identifies a router family over the CLI in two phases. Phase one checks the prompt and optional
 * banner matches. Phase two sends two show commands and matches their output, and a hit is
 * reported with fixed vendor and type constants. The device specification comes from the family's
 * shared singleton.
 */
package net.dravevan.core.drivers.vendors._6wind;

import java.util.regex.Pattern;

import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.drivers.cli.ConfigurableCliDiscoveryDriver;
import net.dravevan.core.drivers.cli.configurations.Phase1Configuration;
import net.dravevan.core.drivers.cli.configurations.Phase1Configuration.P1RegexCheck;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration;
import net.dravevan.core.drivers.cli.configurations.Phase2Configuration.P2Check;
import net.dravevan.core.drivers.cli.result.ResultBuilder;
import net.dravevan.core.drivers.cli.result.SimpleResultBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.DeviceType;
import software.pritanor.core_api.shared.DeviceVendor;

public final class _6windTurboRouterDiscoveryDriver extends ConfigurableCliDiscoveryDriver {

  private static final Logger log = LoggerFactory.getLogger(_6windTurboRouterDiscoveryDriver.class);

  @Override
  protected Logger logger() {
    return log;
  }

  @Override
  public DeviceFamilySpecification deviceSpecification() {
    return _6windTurboRouterSpecification.getInstance();
  }

  /**
   * Adds a prompt check with potential 10 and two optional find-anywhere checks of 10 each, using
   * the patterns declared at the bottom. Those static fields are initialised at class load, before
   * any call here.
   */
  @Override
  protected Phase1Configuration phase1Configuration() {
    return Phase1Configuration.builder().checkPrompt(true)
        .promptPotential(10)
        .optionalRegex(P1RegexCheck.find(PHASE1_PATTERN_1, 10))
        .optionalRegex(P1RegexCheck.find(PHASE1_PATTERN_2, 10))
        .build();
  }

  /**
   * Both commands use the same capture group. (?m) lets ^ match at any line start, then (?-m)
   * turns multiline off for the rest. For a line 'VSR 2.1', the second alternative captures the
   * whole line. The summary variant also requires a leading Product or product word and horizontal
   * space first.
   */
  @Override
  protected Phase2Configuration phase2Configuration() {
    return Phase2Configuration.builder()
        .p2check(P2Check.match("show product",
            Matchers.regexp("(?m)^(?-m)(Turbo ?v?Router.+|V(?:irtual )?S(?:ervice )?R(?:outer )?.+)"),
            30))
        .p2check(P2Check.match("show summary",
            Matchers.regexp(
                "(?m)^(?-m)[Pp]roduct\\h+(Turbo ?v?Router.+|V(?:irtual )?S(?:ervice )?R(?:outer )?.+)"),
            30))
        .build();
  }

  @Override
  protected ResultBuilder resultBuilder() {
    return new SimpleResultBuilder(DeviceVendor._6WIND, DeviceType._6WIND_TURBO_ROUTER);
  }

  private static final Pattern PHASE1_PATTERN_1 = Pattern.compile("(?i)Welcome to 6Wind");
  /**
   * Unlike the first pattern this is case-sensitive; it accepts vRouter, TurboRouter or the spaced
   * Turbo Router.
   */
  private static final Pattern PHASE1_PATTERN_2 = Pattern.compile("(?:v|Turbo ?)Router");
}
