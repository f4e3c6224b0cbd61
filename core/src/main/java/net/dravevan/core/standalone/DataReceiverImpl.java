/*
 * Dispatches each object arriving over the TCP link to the RequestReceiver by its runtime type.
 * Discovery, backup, push, scan and thread pool requests each go to the receive overload of their
 * own type. Anything else is logged as a warning and dropped.
 */
package net.dravevan.core.standalone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.RequestReceiver;
import software.pritanor.core_api.operation.backup.BackupJobRequest;
import software.pritanor.core_api.operation.discovery.DiscoveryJobRequest;
import software.pritanor.core_api.operation.push.PushJobRequest;
import software.pritanor.core_api.operation.scan.ScanJobRequest;
import software.pritanor.core_api.other.thread.ThreadPoolConfigurationRequest;
import software.pritanor.tcp.DataReceiver;

/**
 * Hands each request that comes in over the TCP link to the core's request receiver.
 */
public class DataReceiverImpl implements DataReceiver {

    private static final Logger log = LoggerFactory.getLogger(DataReceiverImpl.class);

    private final RequestReceiver requestReceiver;

    public DataReceiverImpl(RequestReceiver requestReceiver) {
        this.requestReceiver = requestReceiver;
    }

    @Override
    public void receive(Object data) {
        log.debug("Received '{}'", data);
        // The casts make the compiler pick the typed receive overload. The branches exclude each
        // other, so a message reaches the receiver at most once.
        if (data instanceof DiscoveryJobRequest) {
            requestReceiver.receive((DiscoveryJobRequest) data);
        } else if (data instanceof BackupJobRequest) {
            requestReceiver.receive((BackupJobRequest) data);
        } else if (data instanceof PushJobRequest) {
            requestReceiver.receive((PushJobRequest) data);
        } else if (data instanceof ScanJobRequest) {
            requestReceiver.receive((ScanJobRequest) data);
        } else if (data instanceof ThreadPoolConfigurationRequest) {
            requestReceiver.receive((ThreadPoolConfigurationRequest) data);
        } else {
            // Logs only the class name, not the message's content.
            log.warn("Ignoring unknown message '{}'", data.getClass().getName());
        }
    }
}
