// Replaces the maker's shared library software.pritanor: parses access keys of the form
// "<key id>:<secret>", where the secret is the Base64 text of at least 16 bytes.
package software.pritanor.tcp.security;

import java.util.Base64;
import java.util.regex.Pattern;

public class DefaultAccessKeyFactory implements AccessKeyFactory {

    private static final Pattern KEY_ID = Pattern.compile("[A-Za-z0-9._-]{1,64}");
    private static final int MIN_SECRET_BYTES = 16;

    @Override
    public AccessKeyHolder createFrom(String accessKey) throws AccessKeyException {
        if (accessKey == null || accessKey.trim().isEmpty()) {
            throw new AccessKeyException("Access key is empty");
        }
        String key = accessKey.trim();
        int separator = key.indexOf(':');
        if (separator < 0) {
            throw new AccessKeyException("Access key has no ':' between key id and secret");
        }
        String keyId = key.substring(0, separator);
        String secret = key.substring(separator + 1);
        if (!KEY_ID.matcher(keyId).matches()) {
            throw new AccessKeyException("Access key id must be 1-64 letters, digits, '.', '_' or '-'");
        }
        final byte[] secretBytes;
        try {
            secretBytes = Base64.getDecoder().decode(secret);
        } catch (IllegalArgumentException e) {
            throw new AccessKeyException("Access key secret is not Base64", e);
        }
        if (secretBytes.length < MIN_SECRET_BYTES) {
            throw new AccessKeyException("Access key secret is shorter than " + MIN_SECRET_BYTES + " bytes");
        }
        return new AccessKeyHolder(keyId, secret);
    }
}
