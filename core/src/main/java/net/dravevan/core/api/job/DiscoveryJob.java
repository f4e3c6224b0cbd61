/*
 * Runs a discovery. execute makes an empty DiscoveryJobResult, and DiscoveryService fills it from
 * the request's DiscoveryData using the CLI session settings. Job.run sets the job id on the
 * result and sends it, after the job has left the registry. An InterruptedException from the
 * service means no result is sent.
 */
package net.dravevan.core.api.job;

import net.dravevan.core.api.Job;
import net.dravevan.core.api.ResponseSender;
import net.dravevan.core.api.registry.JobRegistry;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.discovery.DiscoveryData;
import net.dravevan.core.service.discovery.DiscoveryService;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.core_api.operation.discovery.DiscoveryJobResult;

public class DiscoveryJob extends Job {

    private final DiscoveryData discoveryData;
    private final DiscoveryService discoveryService;
    private final CliProperties cliProperties;

    public DiscoveryJob(String jobId, ResponseSender responseSender, JobRegistry jobRegistry,
                        DiscoveryData discoveryData, DiscoveryService discoveryService, CliProperties cliProperties) {
        super(jobId, responseSender, jobRegistry);
        this.discoveryData = discoveryData;
        this.discoveryService = discoveryService;
        this.cliProperties = cliProperties;
    }

    @Override
    protected JobResult execute() throws InterruptedException {
        DiscoveryJobResult result = new DiscoveryJobResult();
        // The result is filled in place by the service and returned as it is.
        discoveryService.discover(discoveryData, cliProperties, result);
        return result;
    }
}
