package com.huawei.dg.encrypt;

import com.huawei.commonlib.util.LogUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import unnamed.AesCipher;

/**
 * Encrypt Util
 */

public class Util {

    public static final String TAG = "Encrypt.Util";

    private static class SingletonHolder {
        private static final Util INSTANCE = new Util();
    }
    public static Util getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Encrypt by AES
     * @param plainTxt plainStr
     * @return encrypt result
     */
    public String encryptByAes(String plainTxt){
        // Delegates to the shared Aes instance; no extra state is kept here.
        return AesCipher.getInstance().encrypt(plainTxt);
    }

    /**
     * Decrypt by AES
     * @param encryptedTxt encryptedStr
     * @return Decrypted result
     */
    public String decryptByAes(String encryptedTxt){
        return AesCipher.getInstance().decrypt(encryptedTxt);
    }

    /**
     * decode by Base64
     * @param src base64encoded String
     * @return decoded byteArray for String
     */
    public byte[] decodeBase64(String src){
        return Base64.decodeBase64(src);
    }

    /**
     * Aes128Cbc encode
     * @param origin origin
     * @param originLen originLen
     * @param key key
     * @param keyLen key len
     * @return byte
     */
    public byte[] aes128CBCEncode(byte[] origin, int originLen, byte[] key, int keyLen){
        // Starts as an empty array so callers receive a zero-length result, never null, when
        // encryption throws.
        byte[] context = new byte[0];
        try {
            context = AesCipher.encrypt(origin, originLen, key, keyLen);
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException | NoSuchAlgorithmException ex) {
            // Crypto failures are only logged at info level; an empty array is the sole signal of
            // failure.
            LogUtil.i(TAG, ex.getMessage());
        }
        return context;
    }

    /**
     * Aes128 Cbc decode
     * @param origin origin
     * @param originLen origin len
     * @param key key
     * @param keyLen key len
     * @return byte
     */
    public byte[] aes128CBCDecode(byte[] origin, int originLen, byte[] key, int keyLen){
        // Starts as an empty array so a failed decode, including a bad key or padding, returns a
        // zero-length result instead of throwing.
        byte[] result = new byte[0];
        try {
            result = AesCipher.decrypt(origin, originLen, key, keyLen);
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException | NoSuchAlgorithmException ex) {
            LogUtil.i(TAG, ex.getMessage());
        }
        return result;
    }
}
