package net.dravevan.core.drivers.vendors.cisco;

import java.util.List;
import java.util.regex.Pattern;

import lombok.Getter;

/**
 * Patterns of the secrets in IOS and CatOS configurations, applied in this order. Group 1 is the
 * text kept in front of the redacted value.
 */
final class CiscoSensitiveDataPatterns {

    @Getter
    private static final List<Pattern> instance = List.of(
            Pattern.compile("(?m)^(\\h*enable (?:secret|password)(?: level \\d+)?(?: \\d)? )\\S+"),
            Pattern.compile("(?m)^(\\h*username \\S+ .*?(?:secret|password)(?: \\d)? )\\S+"),
            Pattern.compile("(?m)^(\\h*password(?: \\d)? )\\S+"),
            Pattern.compile("(?m)^(\\h*snmp-server community )\\S+"),
            Pattern.compile("(?m)^(\\h*(?:tacacs-server |radius-server )?key(?:-string)?(?: \\d)? )\\S+"),
            Pattern.compile("(?m)^(set (?:enablepass|password) )\\S+"),
            Pattern.compile("(?m)^(set snmp community \\S+ )\\S+"));

    private CiscoSensitiveDataPatterns() {
    }
}
