package unnamed;

import android.util.Base64;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.util.SafeBase64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC helper with a settable key and IV.
 */
@Deprecated
public class AesCipher {
    public String key = "";

    public String iv = "";

    /**
     * getSingletonInstance
     *
     * @return Object:AesCipher
     */
    public static AesCipher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Encrypts the trimmed source text.
     *
     * @param src the source to encrypt
     * @return the Encrypted data, or an empty string on failure
     */
    public String encrypt(String src) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(Charset.defaultCharset()), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(Charset.defaultCharset()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(src.trim().getBytes("UTF-8"));

            return SafeBase64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException | BadPaddingException
            | IllegalBlockSizeException | InvalidAlgorithmParameterException | NoSuchPaddingException e) {
            Logger.e("Aes", "encrypt fail", e);
        }
        return "";
    }

    /**
     * Decrypts Base64-encoded data.
     *
     * @param src the source to decrypt
     * @return the decrypted data, or an empty string on failure
     */
    public String decrypt(String src) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(Charset.defaultCharset()), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(Charset.defaultCharset()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

            return new String(cipher.doFinal(SafeBase64.decode(src, Base64.DEFAULT)), "UTF-8");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
            | BadPaddingException | InvalidKeyException | UnsupportedEncodingException
            | IllegalBlockSizeException e) {
            Logger.e("Aes", "decrypt fail", e);
        }
        return "";
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * InstanceHolder
     *
     */
    public static class InstanceHolder {
        public static final AesCipher INSTANCE = new AesCipher();

        /**
         * getInstance
         *
         * @return Object:AesCipher
         */
        public static AesCipher getInstance() {
            return INSTANCE;
        }
    }
}
