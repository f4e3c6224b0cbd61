// Replaces the maker's shared library software.pritanor: a parsed access key: the id the core is known by
// and the secret that keys the link's encryption.
package software.pritanor.tcp.security;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@AllArgsConstructor
public class AccessKeyHolder {

    private final String keyId;
    @ToString.Exclude
    private final String communicationEncryptionKey;
}
