package net.dravevan.common.network;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Proxy username and password, read by NetworkProxy from the JVM system properties.
 */
@Getter
@RequiredArgsConstructor
public class ProxyCredentials {

    private final String username;
    private final String password;

    @Override
    public String toString() {
        // Logged by NetworkProxy, so only the password length is printed, never its value.
        return "ProxyCredentials{" +
                "username='" + username + '\'' +
                ", password length=" + password.length() +
                '}';
    }
}
