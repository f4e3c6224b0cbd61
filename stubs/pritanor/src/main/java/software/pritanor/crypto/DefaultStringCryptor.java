// Replaces the maker's shared library software.pritanor: AES-GCM string encryption (JDK crypto) with a key
// derived from a password by PBKDF2.
package software.pritanor.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.Builder;
import lombok.NonNull;

/**
 * Each value gets a random IV, which is stored in front of the cipher text. The same password
 * gives the same key, so values encrypted by one instance decrypt in any other with that password.
 */
public class DefaultStringCryptor implements StringCryptor {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final byte[] SALT = "software.pritanor.crypto".getBytes(StandardCharsets.UTF_8);
    private static final int ITERATIONS = 65536;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    @Builder
    public DefaultStringCryptor(@NonNull String encryptionPassword) {
        if (encryptionPassword.isEmpty()) {
            throw new IllegalArgumentException("Encryption password must not be empty");
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] encoded = factory.generateSecret(new PBEKeySpec(encryptionPassword.toCharArray(), SALT, ITERATIONS, 256)).getEncoded();
            this.key = new SecretKeySpec(encoded, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot derive the encryption key", e);
        }
    }

    @Override
    public String encrypt(String plainText) {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot encrypt", e);
        }
    }

    @Override
    public String decrypt(String encryptedText) {
        try {
            byte[] all = Base64.getDecoder().decode(encryptedText);
            if (all.length <= IV_LENGTH) {
                throw new IllegalArgumentException("Encrypted value too short");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot decrypt: wrong password or damaged value", e);
        }
    }
}
