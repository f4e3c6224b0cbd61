/*
 * Converts a string attribute to a Base64 column holding the IV followed by the AES ciphertext,
 * and back again. Both keys are derived from one key string. setEncryptionKey must run before any
 * conversion, or keys() throws. Both directions share the static keys, and reading recomputes the
 * HMAC over the decrypted text to check it against the stored IV.
 */
package net.dravevan.data.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Keeps a string column encrypted: AES-256/CBC on write, decrypted on read. The IV is the HMAC of
 * the plain text, so the same text under the same key always gives the same column value (unique
 * keys over encrypted columns keep working), and a read under another key is refused. The key
 * comes from DatabaseConfig.getEncryptionKey() and is set once, before the entity manager starts.
 */
@Converter
public class StringCryptor implements AttributeConverter<String, String> {

    private static final int IV_LENGTH = 16;

    /**
     * Index 0 holds the AES key and index 1 the HMAC key. The field is volatile and is replaced as
     * a whole array, so converters on other threads see a complete pair.
     */
    private static volatile SecretKeySpec[] keys;

    public static void setEncryptionKey(final String encryptionKey) {
        try {
            // SHA-512 gives 64 bytes: the first 32 become the AES-256 key and the last 32 the
            // HMAC-SHA256 key, so the two keys never overlap. A null key string fails here with a
            // NullPointerException.
            final byte[] hash = MessageDigest.getInstance("SHA-512").digest(encryptionKey.getBytes(StandardCharsets.UTF_8));
            keys = new SecretKeySpec[]{
                    new SecretKeySpec(hash, 0, 32, "AES"),
                    new SecretKeySpec(hash, 32, 32, "HmacSHA256")};
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String convertToDatabaseColumn(final String attribute) {
        if (attribute == null)
            return null;
        final byte[] plain = attribute.getBytes(StandardCharsets.UTF_8);
        try {
            final byte[] iv = syntheticIv(plain);
            final byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain);
            // The column is 16 IV bytes followed by the ciphertext. A 5-byte text pads to one
            // 16-byte block, giving 32 bytes and 44 Base64 characters; the empty string pads to a
            // full block and gives the same length.
            final byte[] column = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, column, IV_LENGTH, encrypted.length);
            return Base64.getEncoder().encodeToString(column);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot encrypt the value", e);
        }
    }

    @Override
    public String convertToEntityAttribute(final String dbData) {
        if (dbData == null)
            return null;
        // Malformed Base64 throws IllegalArgumentException here, outside the try, so it is not
        // wrapped in the exception below.
        final byte[] column = Base64.getDecoder().decode(dbData);
        final byte[] iv = Arrays.copyOf(column, IV_LENGTH);
        try {
            final byte[] plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(column, IV_LENGTH, column.length - IV_LENGTH);
            // With a wrong key or changed bytes, either the padding check in doFinal fails or the
            // recomputed HMAC does not match the stored IV. Both paths end in the same
            // IllegalStateException.
            if (!MessageDigest.isEqual(iv, syntheticIv(plain)))
                throw new GeneralSecurityException("authentication failed");
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot decrypt the value: wrong encryption key or damaged data", e);
        }
    }

    private static SecretKeySpec[] keys() {
        final SecretKeySpec[] current = keys;
        // Any conversion called before setEncryptionKey ends here.
        if (current == null)
            throw new IllegalStateException("No encryption key set");
        return current;
    }

    private static byte[] syntheticIv(final byte[] plain) throws GeneralSecurityException {
        // A new Mac or Cipher is made on each call. These objects hold state and are not
        // thread-safe, so none is kept in a field.
        final Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(keys()[1]);
        // The 32-byte HMAC is cut to 16 bytes, the AES block size, to serve as the IV.
        return Arrays.copyOf(mac.doFinal(plain), IV_LENGTH);
    }

    private static Cipher cipher(final int mode, final byte[] iv) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keys()[0], new IvParameterSpec(iv));
        return cipher;
    }
}
