/*
 * Pushes configuration commands to a device. execute makes an empty PushJobResult, and
 * CliConfigPushService fills it from the request's PushData using the CLI session settings.
 * Job.run then sets the job id and sends the result. If the service throws InterruptedException,
 * nothing is sent.
 */
package net.dravevan.core.api.job;

import net.dravevan.core.api.Job;
import net.dravevan.core.api.ResponseSender;
import net.dravevan.core.api.registry.JobRegistry;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.push.CliConfigPushService;
import net.dravevan.core.service.push.PushData;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.operation.push.PushJobResult;

public class PushJob extends Job {

    private final PushData pushData;
    private final CliConfigPushService pushService;
    private final CliProperties cliProperties;

    public PushJob(String jobId, ResponseSender responseSender, JobRegistry jobRegistry,
                   PushData pushData, CliConfigPushService pushService, CliProperties cliProperties) {
        super(jobId, responseSender, jobRegistry);
        this.pushData = pushData;
        this.pushService = pushService;
        this.cliProperties = cliProperties;
    }

    @Override
    protected JobResult execute() throws InterruptedException {
        PushJobResult result = new PushJobResult();
        // The service writes into the result it is given; the same object is returned.
        pushService.pushCommands(pushData, cliProperties, result);
        return result;
    }
}
