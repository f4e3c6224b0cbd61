package net.dravevan.core.service.backup;

import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.experimental.Delegate;

import net.dravevan.core.api.job.ModeSwitchData;

import software.pritanor.core_api.operation.backup.BackupJobRequest;

/**
 * A backup as the backup service and drivers read it: the server's request.
 */
@ToString
@RequiredArgsConstructor
public class BackupData implements ModeSwitchData {

    @Delegate
    private final BackupJobRequest request;

    @Override
    public String getJobType() {
        return "Backup";
    }
}
