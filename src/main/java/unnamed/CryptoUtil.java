package unnamed;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

/**
 * 加解密
 *
 */
public class CryptoUtil {
    /**
     * encrypt string with key
     *
     * @param plainText plain text
     * @param key key
     * @return encrypt string
     */
    public static String encryptStringWithKeyHolder(String plainText, CryptoKey key) {
        // key must be non-null; its key bytes are read on every call.
        return CipherHelper.encryptString(plainText, key.getKeyBytes());
    }

    /**
     * encrypt string with key
     *
     * @param plainText plain text
     * @param key key
     * @return encrypt string
     */
    public static String encryptStringWithKey(String plainText, byte[] key) {
        return CipherHelper.encryptString(plainText, key);
    }

    /**
     * encrypt bytes with key
     *
     * @param bytes bytes
     * @param key key
     * @param info info
     * @return encrypt bytes
     */
    public static byte[] encryptBytesWithKeyHolder(byte[] bytes, CryptoKey key, byte[] info) {
        return CipherHelper.encryptBytes(bytes, key.getKeyBytes(), info);
    }

    /**
     * decrypt aes data
     *
     * @param data data
     * @param key key
     * @param info info
     * @return decrypt data
     */
    public static byte[] decryptAesGcm(byte[] data, byte[] key, byte[] info) {
        // Calls AesGcm directly, without CipherHelper; info is passed through unchanged.
        return AesGcm.decrypt(data, key, info);
    }

    /**
     * decrypt string with key
     *
     * @param cipherText encrypted string
     * @param key key
     * @return decrypt data
     */
    public static String decryptStringWithKey(String cipherText, byte[] key) {
        return CipherHelper.decryptString(cipherText, key);
    }

    /**
     * decrypt bytes with key holder
     *
     * @param data data
     * @param key key
     * @param info info
     * @return decrypt data
     */
    public static byte[] decryptBytesWithKeyHolder(byte[] data, CryptoKey key, byte[] info) {
        return CipherHelper.decryptBytes(data, key.getKeyBytes(), info);
    }

    /**
     * encrypt aes data
     *
     * @param data data
     * @param key key
     * @param info info
     * @return encrypt data
     */
    public static byte[] encryptAesGcm(byte[] data, byte[] key, byte[] info) {
        // Pairs with decryptAesGcm; the same key and info must be used to decrypt.
        return AesGcm.encrypt(data, key, info);
    }
}
