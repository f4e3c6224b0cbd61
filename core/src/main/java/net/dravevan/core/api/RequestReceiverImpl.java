/*
 * Each of the four job requests becomes its own Job subclass. Discovery, backup and push requests
 * are wrapped in their data classes, while a scan job keeps the request itself. All jobs share one
 * responseSender and one jobRegistry, so a job can leave the registry and send its result on its
 * own when it ends. Thread-pool configuration requests are not jobs and go straight to their
 * handler on the caller's thread. Every field is marked @NonNull, so build() throws
 * NullPointerException when any collaborator is missing.
 */
package net.dravevan.core.api;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.CoreProperties;
import net.dravevan.core.api.handler.ThreadPoolConfigurationRequestHandler;
import net.dravevan.core.api.job.BackupJob;
import net.dravevan.core.api.job.DiscoveryJob;
import net.dravevan.core.api.job.PushJob;
import net.dravevan.core.api.job.ScanJob;
import net.dravevan.core.api.registry.JobRegistry;
import net.dravevan.core.service.backup.BackupData;
import net.dravevan.core.service.backup.BackupService;
import net.dravevan.core.service.discovery.DiscoveryData;
import net.dravevan.core.service.discovery.DiscoveryService;
import net.dravevan.core.service.push.CliConfigPushService;
import net.dravevan.core.service.push.PushData;
import net.dravevan.core.service.scan.ScanService;

import software.pritanor.core_api.RequestReceiver;
import software.pritanor.core_api.operation.backup.BackupJobRequest;
import software.pritanor.core_api.operation.discovery.DiscoveryJobRequest;
import software.pritanor.core_api.operation.push.PushJobRequest;
import software.pritanor.core_api.operation.scan.ScanJobRequest;
import software.pritanor.core_api.other.thread.ThreadPoolConfigurationRequest;

/**
 * Turns each request of the server into its job, registers the job and submits it to the job's
 * pool. A full pool rejects the job with IllegalStateException, and the job is then forgotten.
 */
@Builder
public class RequestReceiverImpl implements RequestReceiver {

    @NonNull
    private final JobExecutors jobExecutors;
    @NonNull
    private final JobRegistry jobRegistry;
    @NonNull
    private final ResponseSender responseSender;
    @NonNull
    private final CoreProperties coreProperties;
    @NonNull
    private final DiscoveryService discoveryService;
    @NonNull
    private final BackupService backupService;
    @NonNull
    private final CliConfigPushService pushService;
    @NonNull
    private final ScanService scanService;
    @NonNull
    private final ThreadPoolConfigurationRequestHandler threadPoolConfigurationRequestHandler;

    /**
     * CoreProperties is passed as the CliProperties with the CLI session settings that discovery,
     * backup and push use.
     */
    @Override
    public void receive(DiscoveryJobRequest request) {
        submit(new DiscoveryJob(request.getJobId(), responseSender, jobRegistry,
                new DiscoveryData(request), discoveryService, coreProperties));
    }

    @Override
    public void receive(BackupJobRequest request) {
        submit(new BackupJob(request.getJobId(), responseSender, jobRegistry,
                new BackupData(request), backupService, coreProperties));
    }

    @Override
    public void receive(PushJobRequest request) {
        submit(new PushJob(request.getJobId(), responseSender, jobRegistry,
                new PushData(request), pushService, coreProperties));
    }

    /**
     * A scan gets no CLI settings; it receives only the request and the scan service.
     */
    @Override
    public void receive(ScanJobRequest request) {
        submit(new ScanJob(request.getJobId(), responseSender, jobRegistry, request, scanService));
    }

    /**
     * This request is neither registered nor submitted. It runs at once on the caller's thread.
     */
    @Override
    public void receive(ThreadPoolConfigurationRequest request) {
        threadPoolConfigurationRequestHandler.handleRequest(request);
    }

    /**
     * The job is registered before it is submitted. Job.run unregisters in a finally block, so a
     * job that finished before a later registration would leave a stale entry behind.
     */
    private void submit(Job job) {
        jobRegistry.register(job);
        try {
            jobExecutors.submitJob(job);
        } catch (IllegalStateException e) {
            jobRegistry.unregister(job);
            throw e;
        }
    }
}
