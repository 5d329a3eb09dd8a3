/*
 * Holds the signed bytes built from an encoded payload and its request fields, and hands out
 * copies through both getters.
 */
package unnamed;

public class EncryptedPayload implements CryptoKey {
    public byte[] data;

    public EncryptedPayload(String appId, String transactionId, String timestamp, String payload) {
        data = RequestSigner.sign(appId, transactionId, timestamp, CodecUtil.encode(payload), false);
    }

    public byte[] getData() {
        return data.clone();
    }

    @Override
    public byte[] getKeyBytes() {
        return getData();
    }
}
