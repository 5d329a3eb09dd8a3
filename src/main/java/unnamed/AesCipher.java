/*
 * Wraps AES in CBC mode with PKCS5 padding in two separate ways. The instance methods encrypt and
 * decrypt text with the key and iv strings held in fields, and they move ciphertext as Base64
 * text; getInstance hands out one shared instance, so every caller shares those two fields, which
 * start empty and must be set through setKey and setIv first. The static byte-array path goes from
 * encrypt or decrypt through crypt, which builds a 16-byte key and picks or reads the IV, to
 * doAesCipher, which runs the cipher and puts the IV in front of encrypted output. The text path
 * logs its failures and returns an empty string; the byte path throws most failures and returns
 * null only when the IV is rejected.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.util.SafeBase64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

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
    /**
     * Turned into bytes with the platform default charset on every call, and that byte length must
     * be a valid AES key length (16, 24 or 32). Otherwise cipher.init throws InvalidKeyException,
     * and encrypt or decrypt logs it and returns an empty string.
     */
    public String key = "";

    /**
     * Must encode to exactly 16 bytes, because CBC needs a one-block IV. Any other length makes
     * cipher.init throw InvalidAlgorithmParameterException, which the text methods catch and turn
     * into an empty string.
     */
    public String iv = "";

    /**
     * getSingletonInstance
     *
     * @return Object:AesCipher
     */
    public static AesCipher getInstance() {
        // Every caller gets the one instance held by InstanceHolder, so a key or IV set by one
        // caller is used by all of them.
        return InstanceHolder.getInstance();
    }

    /**
     * Encrypts the trimmed source text.
     *
     * @param src the source to encrypt
     * @return the Encrypted data, or an empty string on failure
     */
    public String encrypt(String src) {
        // A new Cipher is built on each call, so no cipher state carries over between calls; only
        // the key and iv fields do.
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(Charset.defaultCharset()), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(Charset.defaultCharset()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // The input is trimmed before it is encoded, so leading and trailing whitespace never
            // survives a round trip; a null src throws NullPointerException out of this method.
            // For example, 5 bytes of plaintext pad to one 16-byte block before encoding.
            byte[] encrypted = cipher.doFinal(src.trim().getBytes("UTF-8"));

            // The Base64 text produced here is the form that decrypt reads back.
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
            // Builds the key and IV the same way encrypt does, so only text encrypted with the
            // same field values comes back. A wrong key normally surfaces as BadPaddingException,
            // and the method then returns an empty string.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(Charset.defaultCharset()), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(Charset.defaultCharset()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

            // The plaintext bytes are read as UTF-8, which matches the encoding encrypt used for
            // the input.
            return new String(cipher.doFinal(SafeBase64.decode(src, Base64.DEFAULT)), "UTF-8");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
            | BadPaddingException | InvalidKeyException | UnsupportedEncodingException
            | IllegalBlockSizeException e) {
            Logger.e("Aes", "decrypt fail", e);
        }
        return "";
    }

    /**
     * Takes effect on the next encrypt or decrypt call made by any holder of the shared instance.
     */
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
        /**
         * Created when InstanceHolder is first initialized, which happens through getInstance or a
         * direct read of this field.
         */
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

    /**
     * 解密方法
     *
     * @param encryptData 密文数据，前16字节为初始化向量
     * @param dataLen 数据长度，如果传进来非法值或者0，则全部进行解密
     * @param keyData 密钥
     * @param keyLen  密钥长度，如果传进来非法值或者0，则全部作为密钥
     * @return 明文
     */
    public static byte[] decrypt(byte[] encryptData, int dataLen, byte[] keyData, int keyLen)
            throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        // Mode 1 selects decryption in crypt; the first 16 bytes of encryptData are read as the IV
        // and the rest as ciphertext.
        return crypt(encryptData, dataLen, keyData, keyLen, 1);
    }

    /**
     * 加密方法
     *
     * @param srcData 源数据
     * @param dataLen 源数据长度，如果传进来非法值或者0，则全部进行加密
     * @param keyData 密钥
     * @param keyLen 密钥长度，如果传进来非法值或者0，则全部作为密钥
     * @return 初始化向量和密文
     */
    public static byte[] encrypt(byte[] srcData, int dataLen, byte[] keyData, int keyLen)
            throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        // Mode 0 selects encryption with a fresh random IV, which is placed in front of the
        // returned ciphertext.
        return crypt(srcData, dataLen, keyData, keyLen, 0);
    }
    /**
     * Any mode other than 0 decrypts. A dataLen or keyLen that is zero, negative or larger than
     * its array falls back to the whole array. Null input or a null key returns an empty array,
     * not an exception.
     */
    @SuppressLint("NewApi")
    public static byte[] crypt(byte[] srcData, int dataLen, byte[] keyData, int keyLen, int mode)
            throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        if (srcData == null || keyData == null) {
            return new byte[0];
        }
        // For example, a 40-byte array with dataLen 0 or 50 uses all 40 bytes, and with dataLen 32
        // only the first 32 bytes are processed.
        int inputLen = dataLen <= 0 || dataLen > srcData.length ? srcData.length : dataLen;
        // Keys longer than 16 bytes are cut to 16 and shorter ones are zero-padded, so the key is
        // always AES-128. For example, a 10-byte key gives bytes 0 to 9 from keyData and bytes 10
        // to 15 as zero.
        int key = keyLen <= 0 || keyLen > keyData.length ? keyData.length : keyLen;
        if (key > 16) {
            key = 16;
        }

        byte[] keys = new byte[16];
        for (int i = 0; i < 16; i++) {
            keys[i] = 0;
        }
        for (int i = 0; i < key; i++) {
            keys[i] = keyData[i];
        }
        byte[] iv = new byte[16];
        int opMode;
        int startIndex;
        if (mode == 0) {
            fillRandomBytes(iv);
            opMode = Cipher.ENCRYPT_MODE;
            startIndex = 0;
        } else {
            // With less than 16 bytes of input, the IV stays partly zero. The later doFinal call
            // then gets a negative length and throws.
            for (int i = 0; i < 16 && i < srcData.length; i++) {
                iv[i] = srcData[i];
            }
            opMode = Cipher.DECRYPT_MODE;
            // Decryption skips the IV prefix, so the ciphertext length passed on is inputLen minus
            // 16.
            startIndex = 16;
        }
        // The raw iv array is passed along as well as the wrapped one, because doAesCipher copies
        // those raw bytes in front of the ciphertext when it encrypts.
        IvParameterSpec ivp = new IvParameterSpec(iv);
        return doAesCipher(opMode, keys, iv, inputLen, srcData, ivp, startIndex, mode);
    }

    /**
     * 随机初始化数据.
     *
     * @param iv 初始化向量block
     */
    public static void fillRandomBytes(byte[] iv) {
        // The extra nextInt call only advances the generator; the IV comes entirely from
        // nextBytes.
        SecureRandom sr = RandomStringUtil.getSecureRandom();
        sr.nextInt();
        sr.nextBytes(iv);
    }

    /**
     * Whether the IV is prepended is decided by mode, not opMode, so the two must agree with each
     * other.
     */
    public static byte[] doAesCipher(int opMode, byte[] keys, byte[] iv, int inputlen, byte[] srcData,
                                      IvParameterSpec ivp, int startIndex, int mode)
            throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        byte[] resultbuffer = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Always takes exactly 16 bytes from keys, which crypt always builds as a 16-byte
            // array.
            SecretKeySpec skeySpec = new SecretKeySpec(keys, 0, 16, "AES");
            cipher.init(opMode, skeySpec, ivp);
            // On encryption startIndex is 0, so the whole input is processed. On decryption,
            // inputLen below 16 gives a negative length and throws.
            byte[] outputBuffer = cipher.doFinal(srcData, startIndex, inputlen - startIndex);
            // Decryption returns the plaintext as it is; only encryption goes on to build the
            // IV-prefixed array.
            if (mode != 0) {
                return outputBuffer;
            }
            // 加密结果前附加初始化向量
            resultbuffer = Arrays.copyOf(iv, iv.length + outputBuffer.length);
            // Result layout: 16-byte IV followed by the ciphertext. For example, 20 bytes of
            // plaintext gives 32 bytes of ciphertext and a 48-byte result.
            System.arraycopy(outputBuffer, 0, resultbuffer, iv.length, outputBuffer.length);
        } catch (InvalidAlgorithmParameterException e) {
            // A rejected IV is logged and null is returned instead of throwing, so callers can
            // receive null here.
            Logger.e("LogUpload Service","getResult fail",e);
        }
        // Holds the IV-prefixed ciphertext after encryption, or null when the IV was rejected.
        return resultbuffer;
    }
}
