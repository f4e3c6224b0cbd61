/*
 * Runs one CLI backup: picks the first driver whose specification lists the request's device type,
 * claims a NetXMS proxy connection when the request carries proxy data, opens an uncached
 * connection, checks availability, logs in, lets the driver resolve the login menu and collect the
 * configuration, and optionally strips secrets. Each failure ends the run with a single
 * BackupError on the result. Once the connection is created, the finally block disconnects,
 * releases the proxy claim and attaches the session transcript whatever happens.
 */
package net.dravevan.core.service.backup;

import java.io.IOException;
import java.util.Set;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.drivers.cli.CliBackupDriver;
import net.dravevan.core.drivers.definitions.DriverHookException;
import net.dravevan.core.service.connection.CliConnection;
import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;
import net.dravevan.core.service.connection.netxms.NetxmsConnection;
import net.dravevan.core.service.connection.netxms.NetxmsConnectionProvider;
import net.dravevan.core.service.connection.result.ConnectAndAuthenticateResult;
import net.dravevan.core.service.connection.result.ServiceAvailabilityResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.backup.BackupError;
import software.pritanor.core_api.operation.backup.BackupJobResult;
import software.pritanor.core_api.shared.BackupType;

/**
 * Backup over the CLI: logs in with the discovered connector and credential, and the backup
 * driver of the device's type collects and formats the configuration. Failures set an error on
 * the result instead of being thrown; only InterruptedException propagates.
 */
@Builder
public class CliBackupServiceImpl implements BackupService {

    private static final Logger log = LoggerFactory.getLogger(CliBackupServiceImpl.class);

    /**
     * A set has no fixed order, so when two drivers list the same device type, which one findFirst
     * picks is not defined here.
     */
    @NonNull
    private final Set<CliBackupDriver> drivers;
    @NonNull
    private final NetxmsConnectionProvider netxmsConnectionProvider;
    @NonNull
    private final CliConnectionFactoryProvider cliConnectionFactoryProvider;

    @Override
    public void backup(BackupData backupData, CliProperties cliProperties, BackupJobResult result) throws InterruptedException {
        final String address = backupData.getAddress();
        final CliBackupDriver driver = drivers.stream()
                .filter(d -> d.deviceSpecification().getCompatibleDeviceTypes().contains(backupData.getDeviceType()))
                .findFirst()
                .orElse(null);
        // No connection or proxy claim exists yet, so returning here needs no cleanup.
        if (driver == null) {
            log.info("No backup driver for '{}' of type '{}'", address, backupData.getDeviceType());
            result.setError(BackupError.UNSUPPORTED_DEVICE);
            return;
        }
        log.debug("Starting backup of '{}' with '{}'", address, driver.getClass().getSimpleName());

        NetxmsConnection proxyConnection = null;
        // Claimed only when proxy data is present and released in finally under the same test, so
        // each claim is paired with one release.
        if (backupData.getNetxmsProxyData() != null) {
            proxyConnection = netxmsConnectionProvider.claim(backupData.getDeviceUuid(), backupData.getNetxmsProxyData());
        }
        // FORBIDDEN has a time to live of 0, so DeviceOutputCache.isEnabled is false and nothing
        // is read from or stored in the shared output cache.
        final CliConnection connection = cliConnectionFactoryProvider.get(backupData.getConnectorType(), proxyConnection)
                .get(address, backupData.getPort(), new CliConnectionManager(cliProperties), cliProperties, CliCachingPolicy.FORBIDDEN);
        try {
            final ServiceAvailabilityResult availability = connection.isServiceAvailable();
            if (!availability.isAvailable()) {
                log.debug("'{}' not available on '{}:{}' - '{}'", connection.getType(), address, backupData.getPort(), availability.getError());
                result.setError(BackupError.CONNECTION_ERROR);
                return;
            }

            // Checked in order: a connection error gives CONNECTION_ERROR, an authentication error
            // LOGIN_ERROR, and a login the device refused CREDENTIALS_REFUSED; only after all
            // three pass is the CLI used.
            final ConnectAndAuthenticateResult login = connection.connectAndAuthenticate(backupData.getCredentials());
            if (login.getConnectionError() != null) {
                result.setError(BackupError.CONNECTION_ERROR);
                return;
            }
            if (login.getAuthenticationError() != null) {
                result.setError(BackupError.LOGIN_ERROR);
                return;
            }
            if (!login.getLoginResult().isLoginSuccessful()) {
                result.setError(BackupError.CREDENTIALS_REFUSED);
                return;
            }

            // The login menu is resolved with the data received during the login before any backup
            // command is sent.
            driver.deviceSpecification().resolveLoginMenu(connection.getDeviceCli(), login.getLoginResult().getLoginData());
            String backup = driver.backup(connection.getDeviceCli(), cliProperties, backupData);
            if (backupData.isStripSensitiveData()) {
                try {
                    // If the driver cannot strip, the unstripped backup is still stored rather
                    // than failing the run.
                    backup = driver.stripSensitiveData(backup);
                } catch (UnsupportedSensitiveDataStrippingException e) {
                    log.info("Backup driver of '{}' cannot strip sensitive data, backup kept as collected", address);
                }
            }
            // Type and backup are set only on success; the error paths leave them unset.
            result.setType(BackupType.CLI);
            result.setBackup(backup);
        } catch (CliBackupDriver.ModeChangeFailedException e) {
            result.setError(e.getModeChangeMessage().getAsBackupError());
        } catch (DriverHookException e) {
            log.warn("Backup of '{}' failed, driver hook error", address, e);
            result.setError(BackupError.INTERACTION_ERROR);
        } catch (IOException e) {
            log.warn("Backup of '{}' failed, interaction error", address, e);
            result.setError(BackupError.INTERACTION_ERROR);
        } finally {
            connection.disconnect();
            if (proxyConnection != null) {
                netxmsConnectionProvider.release(backupData.getDeviceUuid(), backupData.getNetxmsProxyData());
            }
            // The transcript is read after disconnect, so it is attached on success and on every
            // error path.
            result.setRawDeviceOutput(connection.getSessionData());
        }
    }
}
