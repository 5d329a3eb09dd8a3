/*
 * Keeps nothing itself: store passes the bytes straight to AesHmacCrypto.initialize.
 */
package unnamed;

/**
 * Keeps the initial key material handed to the AES encrypter for key derivation.
 */
public final class WorkKeyStore {
    private WorkKeyStore() {
    }

    public static void store(byte[] workKey) {
        AesHmacCrypto.initialize(workKey);
    }
}
