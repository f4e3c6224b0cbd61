/*
 * Runs a backup. execute makes an empty BackupJobResult, which BackupService fills from the
 * request's BackupData using the CLI session settings. Job.run then sets the job id on it and
 * sends it. If the service throws InterruptedException, no result is sent.
 */
package net.dravevan.core.api.job;

import net.dravevan.core.api.Job;
import net.dravevan.core.api.ResponseSender;
import net.dravevan.core.api.registry.JobRegistry;
import net.dravevan.core.service.backup.BackupData;
import net.dravevan.core.service.backup.BackupService;
import net.dravevan.core.service.connection.CliProperties;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.operation.backup.BackupJobResult;

public class BackupJob extends Job {

    private final BackupData backupData;
    private final BackupService backupService;
    private final CliProperties cliProperties;

    public BackupJob(String jobId, ResponseSender responseSender, JobRegistry jobRegistry,
                     BackupData backupData, BackupService backupService, CliProperties cliProperties) {
        super(jobId, responseSender, jobRegistry);
        this.backupData = backupData;
        this.backupService = backupService;
        this.cliProperties = cliProperties;
    }

    @Override
    protected JobResult execute() throws InterruptedException {
        BackupJobResult result = new BackupJobResult();
        // The service fills the result it is handed, and execute returns that same object.
        backupService.backup(backupData, cliProperties, result);
        return result;
    }
}
