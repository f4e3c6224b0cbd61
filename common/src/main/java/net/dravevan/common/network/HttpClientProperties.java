package net.dravevan.common.network;

import lombok.Getter;
import lombok.Setter;

/**
 * Bound from the net.dravevan.http-client keys. All timeouts are in milliseconds; 0 means no
 * timeout, so the defaults follow OkHttp's own (10 s, and no limit for the whole call).
 */
@Getter
@Setter
public class HttpClientProperties {

    private long connectTimeout = 10_000;
    private long readTimeout = 10_000;
    private long writeTimeout = 10_000;
    private long callTimeout = 0;
}
