/*
 * Scans a set of subnets one address at a time and fills a ScanJobResult. scan expands each subnet
 * through addressesOf. scanAddress then resolves the reverse name, pings, and probes SSH and
 * telnet through the shared connection factory provider. The timeout and both probe ports are read
 * from CoreProperties on every call, so a change to them applies from the next address on.
 */
package net.dravevan.core.service.scan;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.CoreProperties;
import net.dravevan.core.service.connection.CliConnectionFactoryProvider;
import net.dravevan.core.service.connection.CliConnectionManager;
import net.dravevan.core.service.connection.cache.CliCachingPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.scan.ScanJobResult;
import software.pritanor.core_api.operation.scan.data.ScannedDeviceResult;
import software.pritanor.core_api.shared.ConnectorType;

/**
 * Network scan: for each address of the given subnets (IPv4 "a.b.c.d/n" or single addresses), its
 * reverse DNS name, whether it answers a ping, and whether SSH and telnet answer on the configured
 * ports.
 */
@Builder
public class ScanService {

    private static final Logger log = LoggerFactory.getLogger(ScanService.class);

    @NonNull
    private final CoreProperties coreProperties;
    @NonNull
    private final CliConnectionFactoryProvider cliConnectionFactoryProvider;

    /**
     * Devices come grouped by subnet, in the set's iteration order, and ascending within each
     * subnet. An interruption leaves result untouched, because setDevices runs only after both
     * loops finish.
     */
    public void scan(Set<String> subnets, ScanJobResult result) throws InterruptedException {
        List<ScannedDeviceResult> devices = new ArrayList<>();
        for (String subnet : subnets) {
            for (String address : addressesOf(subnet.trim())) {
                devices.add(scanAddress(address));
            }
        }
        result.setDevices(devices);
    }

    private ScannedDeviceResult scanAddress(String address) throws InterruptedException {
        log.debug("Scanning '{}'", address);
        ScannedDeviceResult.ScannedDeviceResultBuilder device = ScannedDeviceResult.builder().address(address);
        try {
            InetAddress inetAddress = InetAddress.getByName(address);
            String hostName = inetAddress.getCanonicalHostName();
            // getCanonicalHostName gives back the address text itself when no reverse name is
            // found, so equality means there is no reverse DNS and the field is left null.
            device.reverseDns(hostName.equals(address) ? null : hostName);
            device.pingAvailable(inetAddress.isReachable(coreProperties.getConnectTimeout()));
        } catch (IOException e) {
            log.debug("Ping of '{}' failed - {}", address, e.getMessage());
            device.pingAvailable(false);
        }
        device.sshAvailable(isAvailable(ConnectorType.SSH, address, coreProperties.getScanSshPort()));
        device.telnetAvailable(isAvailable(ConnectorType.TELNET, address, coreProperties.getScanTelnetPort()));
        return device.build();
    }

    /**
     * Each probe builds its own CliConnectionManager from the shared properties and asks the
     * factory for a connection to this address and port. Only the service-availability answer is
     * used.
     */
    private boolean isAvailable(ConnectorType type, String address, int port) throws InterruptedException {
        return cliConnectionFactoryProvider.get(type, null)
                .get(address, port, new CliConnectionManager(coreProperties), coreProperties, CliCachingPolicy.FORBIDDEN)
                .isServiceAvailable()
                .isAvailable();
    }

    /**
     * The host addresses of an IPv4 subnet, without its network and broadcast addresses when the
     * prefix is shorter than 31; anything without a prefix is one address.
     */
    static List<String> addressesOf(String subnet) {
        List<String> addresses = new ArrayList<>();
        int slash = subnet.indexOf('/');
        if (slash < 0) {
            addresses.add(subnet);
            return addresses;
        }
        int prefix = Integer.parseInt(subnet.substring(slash + 1));
        long base = 0;
        for (String octet : subnet.substring(0, slash).split("\\.")) {
            base = (base << 8) | Integer.parseInt(octet);
        }
        long size = 1L << (32 - prefix);
        base &= ~(size - 1) & 0xFFFFFFFFL;
        // A /31 keeps both of its addresses, and a /32 keeps only base, because size is then 1 and
        // first equals last.
        long first = prefix < 31 ? base + 1 : base;
        long last = prefix < 31 ? base + size - 2 : base + size - 1;
        for (long ip = first; ip <= last; ip++) {
            // Turns each 32-bit value back into dotted form, most significant octet first.
            addresses.add(((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF));
        }
        return addresses;
    }
}
