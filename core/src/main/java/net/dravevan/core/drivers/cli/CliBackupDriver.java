package net.dravevan.core.drivers.cli;

import java.io.IOException;

import lombok.Getter;

import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.definitions.DriverHookException;
import net.dravevan.core.service.ModeChangeServiceHelper;
import net.dravevan.core.service.backup.BackupData;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

/**
 * Collects the configuration backup of the devices of one family.
 */
public interface CliBackupDriver {

    DeviceFamilySpecification deviceSpecification();

    /**
     * Switches the logged-in session to the mode the backup needs and returns the formatted
     * backup.
     *
     * @throws ModeChangeFailedException when the mode the backup needs cannot be entered
     */
    String backup(DeviceCommandLine cli, CliProperties cliProperties, BackupData backupData)
            throws IOException, InterruptedException, DriverHookException, ModeChangeFailedException;

    /**
     * @throws UnsupportedSensitiveDataStrippingException when the driver cannot strip its backups
     */
    String stripSensitiveData(String rawBackup) throws UnsupportedSensitiveDataStrippingException;

    /**
     * The mode the backup needs could not be entered.
     */
    @Getter
    class ModeChangeFailedException extends Exception {
        private final ModeChangeServiceHelper.ModeChangeMessage modeChangeMessage;

        public ModeChangeFailedException(ModeChangeServiceHelper.ModeChangeMessage modeChangeMessage) {
            super("Mode change failed: " + modeChangeMessage);
            this.modeChangeMessage = modeChangeMessage;
        }
    }
}
