// Replaces the maker's shared library software.pritanor: the core's entry for the server's requests.
package software.pritanor.core_api;

import software.pritanor.core_api.operation.backup.BackupJobRequest;
import software.pritanor.core_api.operation.discovery.DiscoveryJobRequest;
import software.pritanor.core_api.operation.push.PushJobRequest;
import software.pritanor.core_api.operation.scan.ScanJobRequest;
import software.pritanor.core_api.other.thread.ThreadPoolConfigurationRequest;

public interface RequestReceiver {

    void receive(DiscoveryJobRequest request);

    void receive(BackupJobRequest request);

    void receive(PushJobRequest request);

    void receive(ScanJobRequest request);

    void receive(ThreadPoolConfigurationRequest request);
}
