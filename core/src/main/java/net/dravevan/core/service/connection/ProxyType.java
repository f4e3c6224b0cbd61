package net.dravevan.core.service.connection;

/**
 * How a CLI session reaches the device.
 */
public enum ProxyType {
    DIRECT,
    NETXMS
}
