// Replaces the maker's shared library software.pritanor: symmetric encryption of strings.
package software.pritanor.crypto;

public interface StringCryptor {

    /**
     * @return the Base64 text of the encrypted value
     */
    String encrypt(String plainText);

    /**
     * @throws IllegalArgumentException when the text is not a value encrypted with the same password
     */
    String decrypt(String encryptedText);
}
