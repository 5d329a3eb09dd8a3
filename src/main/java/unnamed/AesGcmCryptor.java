/*
 * Encrypts and decrypts strings with AesGcm, using a key rebuilt on every call from three values
 * kept through SPStoreUtil. On first use, getWkSpKeyBytes and getSpKeyBytes each store 16 random
 * characters. getWorkKey stores 16 random bytes, encrypted by CryptoUtil with the KeyProvider
 * config and the getWkSpKeyBytes bytes. deriveAesKey reverses that encryption to get the AES key,
 * and encrypt and decrypt pass that key, together with the getSpKeyBytes bytes, to AesGcm.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hvi.foundation.store.config.ICryptor;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;

public class AesGcmCryptor implements ICryptor {
    private static final String WK_SP_KEY = "new_sp_work";

    private static final String WK_SP_TAG = "new_sp_work_tag";

    private static final String SP_KEY = "new_sp";

    private static final String SP_TAG = "new_sp_tag";

    private static final String WK_SP_GCM_KEY = "wk_new_sp";

    private static final String WK_SP_GCM_TAG = "wk_new_sp_tag";

    public static String getWorkKey() {
        String workKeyEnc = SPStoreUtil.getString(WK_SP_KEY, WK_SP_TAG, "");
        // Read before the empty check, so this value exists before a new work key is encrypted
        // with it; deriveAesKey later decrypts with the same stored value.
        byte[] gcmKeyBytes = getWkSpKeyBytes();
        if (TextUtils.isEmpty(workKeyEnc)) {
            byte[] workKeyBytes = CryptoUtil.encryptBytesWithKeyHolder(
                RandomStringUtil.randomBytes(16), KeyProvider.getKeyConfig(), gcmKeyBytes);
            workKeyEnc = CodecUtil.encodeToString(workKeyBytes);
            SPStoreUtil.put(WK_SP_KEY, WK_SP_TAG, workKeyEnc);
        }
        return workKeyEnc;
    }

    public static byte[] getSpKeyBytes() {
        String allFieldEnc = SPStoreUtil.getString(SP_KEY, SP_TAG, "");
        // An empty stored value means first use; the generated string is saved, so later calls
        // decode the same characters into the same bytes.
        if (TextUtils.isEmpty(allFieldEnc)) {
            allFieldEnc = RandomStringUtil.randomString(16);
            SPStoreUtil.put(SP_KEY, SP_TAG, allFieldEnc);
        }
        return CodecUtil.decodeToBytes(allFieldEnc);
    }

    public static byte[] getWkSpKeyBytes() {
        String allFieldEnc = SPStoreUtil.getString(WK_SP_GCM_KEY, WK_SP_GCM_TAG, "");
        if (TextUtils.isEmpty(allFieldEnc)) {
            allFieldEnc = RandomStringUtil.randomString(16);
            SPStoreUtil.put(WK_SP_GCM_KEY, WK_SP_GCM_TAG, allFieldEnc);
        }
        return CodecUtil.decodeToBytes(allFieldEnc);
    }

    public static byte[] deriveAesKey() {
        CryptoKey cryptoKey = KeyProvider.getKeyConfig();
        String workKey = getWorkKey();
        // getWorkKey runs first, so a missing work key is created and stored by this call before
        // it is decrypted.
        byte[] decryptedWorkKey = CryptoUtil.decryptBytesWithKeyHolder(
                CodecUtil.decodeToBytes(workKey), cryptoKey, getWkSpKeyBytes());
        // A null or empty result from the first scheme triggers a second try with getKeyParams and
        // AlternateCryptoUtil; that second result is returned as is, even when it is also null.
        if (decryptedWorkKey == null || decryptedWorkKey.length == 0) {
            cryptoKey = KeyProvider.getKeyParams();
            decryptedWorkKey = AlternateCryptoUtil.decryptBytesWithKeyHolder(
                    CodecUtil.decodeToBytes(workKey), cryptoKey, getWkSpKeyBytes());
        }
        return decryptedWorkKey;
    }

    @Override
    public String decrypt(String cipherText) {
        return AesGcm.decrypt(cipherText, deriveAesKey(), getSpKeyBytes());
    }

    @Override
    public String encrypt(String plainText) {
        return AesGcm.encrypt(plainText, deriveAesKey(), getSpKeyBytes());
    }
}
