package net.dravevan.core.service.backup;

import net.dravevan.core.service.connection.CliProperties;

import software.pritanor.core_api.operation.backup.BackupJobResult;

/**
 * Fetches a device's configuration; the backup or the error goes on the result.
 */
public interface BackupService {

    void backup(BackupData backupData, CliProperties cliProperties, BackupJobResult result) throws InterruptedException;
}
