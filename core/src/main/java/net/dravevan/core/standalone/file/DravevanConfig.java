package net.dravevan.core.standalone.file;

import lombok.Builder;
import lombok.ToString;
import lombok.Value;

/**
 * What the external config file tells the core: the server to connect to and its access key.
 */
@Value
@Builder
public class DravevanConfig {

    String address;
    int port;
    @ToString.Exclude
    String accessKey;
}
