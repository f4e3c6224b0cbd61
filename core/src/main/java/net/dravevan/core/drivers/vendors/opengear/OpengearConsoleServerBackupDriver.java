/*
 * Backs up an Opengear console server by giving ConfigurableCliBackupDriver its settings: the
 * shared Opengear device specification, a single command that prints /etc/config.xml, and a
 * formatting rule that drops the first line of the captured output. Sensitive-data stripping is
 * not offered, and any request for it ends in an exception.
 */
package net.dravevan.core.drivers.vendors.opengear;

import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.drivers.cli.ConfigurableCliBackupDriver;
import net.dravevan.core.drivers.cli.configurations.BackupConfiguration;
import net.dravevan.core.drivers.cli.configurations.FormattingConfiguration;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Driver for backing up Opengear console servers.
 *
 */
public class OpengearConsoleServerBackupDriver extends ConfigurableCliBackupDriver {

    private static final Logger log = LoggerFactory.getLogger(OpengearConsoleServerBackupDriver.class);

    @Override
    protected Logger logger() {
        return OpengearConsoleServerBackupDriver.log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return OpengearConsoleServerSpecification.getInstance();
    }

    @Override
    protected BackupConfiguration backupConfiguration() {
        return BackupConfiguration.builder()
                .command("cat /etc/config.xml")
                .build();
    }

    @Override
    protected FormattingConfiguration formattingConfiguration() {
        // Only the first line is removed, so anything else the device prints before the XML stays
        // in the backup text.
        return FormattingConfiguration.builder()
                .stripFirstLine(true)
                .build();
    }

    @Override
    public String stripSensitiveData(String rawBackup) throws UnsupportedSensitiveDataStrippingException {
        // Throws for every input, null included, so callers must treat the raw backup as
        // unredacted.
        throw new UnsupportedSensitiveDataStrippingException();
    }
}
