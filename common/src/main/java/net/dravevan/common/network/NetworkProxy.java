/*
 * Reads an outbound proxy and its credentials from JVM system properties and caches both in static
 * fields. get and getCredentials are synchronized and call initialize when their own field is
 * still null. initialize tries the https.* keys first and falls back to the http.* keys. It loads
 * credentials only from the same key set that produced the proxy. A missing or unusable setting
 * gives Proxy.NO_PROXY and null credentials.
 */
package net.dravevan.common.network;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public final class NetworkProxy {

    private static final Logger log = LoggerFactory.getLogger(NetworkProxy.class);

    static final String HTTP_PROXY_ARGUMENT_HOST = "http.proxyHost";
    static final String HTTP_PROXY_ARGUMENT_PORT = "http.proxyPort";

    static final String HTTP_PROXY_ARGUMENT_USERNAME = "http.proxyUser";
    static final String HTTP_PROXY_ARGUMENT_PASSWORD = "http.proxyPassword";

    static final String HTTPS_PROXY_ARGUMENT_HOST = "https.proxyHost";
    static final String HTTPS_PROXY_ARGUMENT_PORT = "https.proxyPort";

    static final String HTTPS_PROXY_ARGUMENT_USERNAME = "https.proxyUser";
    static final String HTTPS_PROXY_ARGUMENT_PASSWORD = "https.proxyPassword";

    static final String HTTPS_PROXY_ARGUMENT_TYPE = "https.proxyType";
    static final String PROXY_TYPE_HTTP_1_1 = "http 1.1";
    static final String PROXY_TYPE_SOCKS = "socks";

    /**
     * matches() needs the whole string to fit, so " 8080 " passes, while "80a" and "-1" give
     * NO_PROXY.
     */
    private static final Pattern NUMERIC_REGEX = Pattern.compile("\\h*\\d+\\h*");

    /**
     * Null means not yet resolved; after initialize it holds either a real proxy or
     * Proxy.NO_PROXY, never null.
     */
    private static Proxy proxy = null;
    /**
     * Stays null when no usable username and password exist, so each getCredentials call then runs
     * initialize again and reassigns both fields.
     */
    private static ProxyCredentials proxyCredentials = null;

    private NetworkProxy() {}

    public static synchronized Proxy get() {
        log.trace("Getting proxy");

        if (proxy == null) {
            initialize();
        }

        log.trace("Returning proxy '{}'", proxy);
        return proxy;
    }

    public static synchronized ProxyCredentials getCredentials() {
        log.trace("Getting proxy credentials");

        if (proxyCredentials == null) {
            initialize();
        }

        log.trace("Returning proxy credentials '{}'", proxyCredentials);
        return proxyCredentials;
    }

    private static void initialize() {
        log.debug("Initializing proxy settings");

        ProxyCredentials proxyCredentials = null;

        // When the https.* host and port give a proxy, the http.* keys are never read.
        Proxy proxy = loadProxy(HTTPS_PROXY_ARGUMENT_HOST, HTTPS_PROXY_ARGUMENT_PORT, HTTPS_PROXY_ARGUMENT_TYPE);
        if (proxy != Proxy.NO_PROXY) {
            // An https proxy takes only https.proxyUser and https.proxyPassword; the http.*
            // credential keys are ignored.
            proxyCredentials = loadProxyCredentials(HTTPS_PROXY_ARGUMENT_USERNAME, HTTPS_PROXY_ARGUMENT_PASSWORD);
        } else {
            // The http.* set passes no type key, so a proxy found here is always of type HTTP.
            proxy = loadProxy(HTTP_PROXY_ARGUMENT_HOST, HTTP_PROXY_ARGUMENT_PORT, null);

            if (proxy != Proxy.NO_PROXY) {
                proxyCredentials = loadProxyCredentials(HTTP_PROXY_ARGUMENT_USERNAME, HTTP_PROXY_ARGUMENT_PASSWORD);
            }
        }

        // Both static fields are written together at the end, so neither holds a value from a
        // half-finished run.
        NetworkProxy.proxy = proxy;
        NetworkProxy.proxyCredentials = proxyCredentials;

        log.debug("Proxy settings initialized, proxy '{}' and credentials '{}'", proxy, proxyCredentials);
    }

    private static Proxy loadProxy(final String hostArg, final String portArg, final String typeArg) {
        String hostValue = System.getProperty(hostArg);

        log.trace("Found proxy host property value '{}' for property key '{}'",
                hostValue, hostArg);

        if (!StringUtils.hasText(hostValue)) {
            return Proxy.NO_PROXY;
        }

        hostValue = hostValue.trim();

        String portValueString = System.getProperty(portArg);

        log.trace("Found proxy port property value '{}' for property key '{}'",
                portValueString, portArg);

        // The port must be present and be digits alone. It is trimmed before parsing, so " 8080 "
        // gives 8080.
        if (!StringUtils.hasText(portValueString) || !NUMERIC_REGEX.matcher(portValueString).matches()) {
            return Proxy.NO_PROXY;
        }

        int portValue = Integer.parseInt(portValueString.trim());

        String typeValueString = null;
        Proxy.Type typeValue = null;

        if (typeArg != null) {
            typeValueString = System.getProperty(typeArg);

            log.trace("Found proxy type property value '{}'", typeValueString);

            if (StringUtils.hasText(typeValueString)) {
                // Matching is case-insensitive and by substring, so "HTTP 1.1" gives HTTP and
                // "socks5" gives SOCKS; "http 1.1" is tested first.
                if (typeValueString.toLowerCase().contains(PROXY_TYPE_HTTP_1_1)) {
                    typeValue = Proxy.Type.HTTP;
                } else if (typeValueString.toLowerCase().contains(PROXY_TYPE_SOCKS)) {
                    typeValue = Proxy.Type.SOCKS;
                }
            }
        }

        // A non-blank type that matches neither, such as "ftp", turns the proxy off entirely,
        // while an absent or blank type falls back to HTTP.
        if (typeValue == null) {
            if (StringUtils.hasText(typeValueString)) {
                return Proxy.NO_PROXY;
            }

            typeValue = Proxy.Type.HTTP;
        }

        return new Proxy(typeValue, new InetSocketAddress(hostValue, portValue));
    }

    /**
     * Both values need text: a username with no password gives null, which HttpClientConfiguration
     * turns into Authenticator.NONE.
     */
    private static ProxyCredentials loadProxyCredentials(final String usernameArg, final String passwordArg) {
        String proxyUsername = System.getProperty(usernameArg);

        log.trace("Found proxy username property value '{}' for property key '{}'",
                proxyUsername, usernameArg);

        if (!StringUtils.hasText(proxyUsername)) {
            return null;
        }

        String proxyPassword = System.getProperty(passwordArg);

        // Only the password length is logged, 0 when the property is absent.
        log.trace("Found proxy password property value '{}' character(s) long for property key '{}'",
                Objects.nonNull(proxyPassword) ? proxyPassword.length() : 0, passwordArg);

        if (!StringUtils.hasText(proxyPassword)) {
            return null;
        }

        return new ProxyCredentials(proxyUsername, proxyPassword);
    }

}
