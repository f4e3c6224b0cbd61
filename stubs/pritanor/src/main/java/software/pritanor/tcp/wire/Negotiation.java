// Replaces the maker's shared library software.pritanor: the handshake messages of the TCP link, used by
// both ends. The server sends a Challenge, the core answers with a Hello holding its key id, version,
// running jobs and the challenge encrypted with its access key's secret, and the server sends the Outcome.
package software.pritanor.tcp.wire;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import lombok.Value;

import software.pritanor.crypto.StringCryptor;

public final class Negotiation {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Negotiation() {
    }

    @Value
    public static class Challenge implements Serializable {
        private static final long serialVersionUID = 1L;

        String nonce;

        public static Challenge create() {
            byte[] bytes = new byte[24];
            RANDOM.nextBytes(bytes);
            return new Challenge(Base64.getEncoder().encodeToString(bytes));
        }

        public String answer(StringCryptor cryptor) {
            return cryptor.encrypt(nonce);
        }

        /**
         * True when the answer was made with a cryptor of the same password.
         */
        public boolean isAnsweredBy(String answer, StringCryptor cryptor) {
            try {
                return nonce.equals(cryptor.decrypt(answer));
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
    }

    @Value
    public static class Hello implements Serializable {
        private static final long serialVersionUID = 1L;

        String keyId;
        String version;
        String answer;
        List<String> runningJobIds;
    }

    @Value
    public static class Outcome implements Serializable {
        private static final long serialVersionUID = 1L;

        boolean accepted;
        String message;
    }
}
