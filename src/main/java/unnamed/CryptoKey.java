/*
 * A key comes from RequestSigner.sign over three parts and a salt. getKeyBytes returns a fresh
 * clone on each call, so callers cannot alter the key.
 */
package unnamed;

/**
 * A root key: AES key bytes derived from stored secret parts.
 */
public interface CryptoKey {
    byte[] getKeyBytes();

    static CryptoKey create(String first, String second, String third, String salt) {
        byte[] key = RequestSigner.sign(first, second, third, salt, true);
        return key::clone;
    }
}
