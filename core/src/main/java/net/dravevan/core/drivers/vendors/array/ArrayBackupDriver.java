/*
 * Backs up Array devices through ConfigurableCliBackupDriver. Prompts and modes come from
 * ArraySpecification. The backup enters enable mode and runs "show running", and the output
 * formatting is configured with "#" as the stripUpTo pattern.
 */
package net.dravevan.core.drivers.vendors.array;

import java.util.regex.Pattern;

import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.drivers.cli.ConfigurableCliBackupDriver;
import net.dravevan.core.drivers.cli.configurations.BackupConfiguration;
import net.dravevan.core.drivers.cli.configurations.FormattingConfiguration;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ArrayBackupDriver extends ConfigurableCliBackupDriver {

    private static final Logger log = LoggerFactory.getLogger(ArrayBackupDriver.class);

    @Override
    protected Logger logger() {
        return ArrayBackupDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return ArraySpecification.getInstance();
    }

    @Override
    protected BackupConfiguration backupConfiguration() {
        return BackupConfiguration.builder()
                .requiresEnable(true)
                .command("show running")
                .build();
    }

    @Override
    protected FormattingConfiguration formattingConfiguration() {
        return FormattingConfiguration.builder()
                .stripUpTo(Pattern.compile("#"))
                .build();
    }

    /**
     * Throws for every input, including null, without looking at the backup. Any caller asking for
     * stripped Array output must therefore handle UnsupportedSensitiveDataStrippingException.
     */
    @Override
    public String stripSensitiveData(final String rawBackup) throws UnsupportedSensitiveDataStrippingException {
        throw new UnsupportedSensitiveDataStrippingException();
    }
}
