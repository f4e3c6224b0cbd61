/*
 * Backs up Transition switches through ConfigurableCliBackupDriver. It uses the shared Transition
 * specification, runs show running-config with enable mode required, and trims the leading
 * "Building configuration" banner from the output. Sensitive-data stripping is unsupported and
 * always raises an exception.
 */
package net.dravevan.core.drivers.vendors.transition;

import java.util.regex.Pattern;

import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.drivers.cli.ConfigurableCliBackupDriver;
import net.dravevan.core.drivers.cli.configurations.BackupConfiguration;
import net.dravevan.core.drivers.cli.configurations.FormattingConfiguration;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TransitionBackupDriver extends ConfigurableCliBackupDriver {

    private static final Logger log = LoggerFactory.getLogger(TransitionBackupDriver.class);

    @Override
    protected Logger logger() {
        return TransitionBackupDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return TransitionSpecification.getInstance();
    }

    @Override
    protected BackupConfiguration backupConfiguration() {
        return BackupConfiguration.builder()
                .requiresEnable(true)
                .command("show running-config")
                .build();
    }

    @Override
    protected FormattingConfiguration formattingConfiguration() {
        // ^ is evaluated while multiline is on, then (?-m) turns it off. Case-insensitively, the
        // pattern matches a line such as "Building configuration..." up to and including its
        // newline, with an optional space before one or more dots.
        return FormattingConfiguration.builder()
                .stripUntilEndOf(Pattern.compile("(?im)^(?-m)\\h*Building configuration\\h?\\.+?\\n"))
                .build();
    }

    @Override
    public String stripSensitiveData(String rawBackup) throws UnsupportedSensitiveDataStrippingException {
        // Throws for every input, so no redacted form of a Transition backup can be produced.
        throw new UnsupportedSensitiveDataStrippingException();
    }
}
