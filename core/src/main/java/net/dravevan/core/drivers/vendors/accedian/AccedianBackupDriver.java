/*
 * Backs up a device of this family by running one CLI command that prints the configuration as a
 * script. The output is trimmed using a # pattern, and sensitive-data stripping is refused. Prompt
 * and mode details come from AccedianSpecification.
 */
package net.dravevan.core.drivers.vendors.accedian;

import java.util.regex.Pattern;

import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.drivers.cli.ConfigurableCliBackupDriver;
import net.dravevan.core.drivers.cli.configurations.BackupConfiguration;
import net.dravevan.core.drivers.cli.configurations.FormattingConfiguration;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AccedianBackupDriver extends ConfigurableCliBackupDriver {

    private static final Logger log = LoggerFactory.getLogger(AccedianBackupDriver.class);

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return AccedianSpecification.getInstance();
    }

    @Override
    protected BackupConfiguration backupConfiguration() {
        return BackupConfiguration
                .builder()
                .command("configuration generate-script")
                .build();
    }

    /**
     * The # pattern is the marker given to stripUpTo, so captured output is trimmed up to that
     * character.
     */
    @Override
    protected FormattingConfiguration formattingConfiguration() {
        return FormattingConfiguration
                .builder()
                .stripUpTo(Pattern.compile("#"))
                .build();
    }

    /**
     * Throws for every input, null included, so callers must handle
     * UnsupportedSensitiveDataStrippingException rather than expect a stripped copy.
     */
    @Override
    public String stripSensitiveData(String rawBackup) throws UnsupportedSensitiveDataStrippingException {

        throw new UnsupportedSensitiveDataStrippingException();
    }
}
