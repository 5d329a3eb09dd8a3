/*
 * crypt is the only AES-CTR routine, and encryptBytes and decryptBytes both call it. Bad input or
 * a cipher failure gives an empty array instead of an exception. encryptString draws a fresh
 * 12-byte IV on every call and encodes it with CodecUtil in front of the AesGcm output.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key wrapping with AES-CTR under a root key and a 16-byte counter start, so one call both
 * encrypts and decrypts; strings are sealed with AES-GCM under a random IV written in front.
 */
public final class CipherHelper {
    private static final String TAG = "CipherHelper";

    private static final int GCM_IV_LENGTH = 12;

    private CipherHelper() {
    }

    public static byte[] crypt(byte[] src, byte[] key, byte[] iv) {
        // The counter block must be exactly 16 bytes, the AES block size. A key length that AES
        // rejects fails in init and also returns an empty array.
        if (src == null || src.length == 0 || key == null || key.length == 0 || iv == null || iv.length != 16) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // ENCRYPT_MODE serves both directions because CTR XORs the data with a keystream;
            // applying it twice with the same key and counter gives the input back.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(src);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "crypt failed: " + e.getMessage());
            return new byte[0];
        }
    }

    public static byte[] encryptBytes(byte[] src, byte[] key, byte[] iv) {
        return crypt(src, key, iv);
    }

    public static byte[] decryptBytes(byte[] src, byte[] key, byte[] iv) {
        return crypt(src, key, iv);
    }

    public static String encryptString(String text, byte[] key) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        byte[] iv = RandomStringUtil.generateRandomBytes(GCM_IV_LENGTH);
        String sealed = AesGcm.encrypt(text, key, iv);
        // An empty result from AesGcm gives an empty string, the same as empty input.
        return TextUtils.isEmpty(sealed) ? "" : CodecUtil.encode(iv) + sealed;
    }

    public static String decryptString(String text, byte[] key) {
        return AesGcm.decrypt(text, CodecUtil.encode(key));
    }
}
