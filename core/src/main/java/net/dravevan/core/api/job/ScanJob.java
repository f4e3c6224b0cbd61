/*
 * Scans subnets. execute passes only the request's subnets and an empty ScanJobResult to
 * ScanService, which fills the result; no CLI settings are involved. Job.run sets the job id and
 * sends the result afterwards.
 */
package net.dravevan.core.api.job;

import net.dravevan.core.api.Job;
import net.dravevan.core.api.ResponseSender;
import net.dravevan.core.api.registry.JobRegistry;
import net.dravevan.core.service.scan.ScanService;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.operation.scan.ScanJobRequest;
import software.pritanor.core_api.operation.scan.ScanJobResult;

public class ScanJob extends Job {

    private final ScanJobRequest request;
    private final ScanService scanService;

    public ScanJob(String jobId, ResponseSender responseSender, JobRegistry jobRegistry,
                   ScanJobRequest request, ScanService scanService) {
        super(jobId, responseSender, jobRegistry);
        this.request = request;
        this.scanService = scanService;
    }

    @Override
    protected JobResult execute() throws InterruptedException {
        ScanJobResult result = new ScanJobResult();
        // Only getSubnets is read from the request; the other request data is not passed to the
        // service.
        scanService.scan(request.getSubnets(), result);
        return result;
    }
}
