/*
 * Encrypts and decrypts strings with AES-128 in CBC mode with PKCS5 padding, and passes the
 * ciphertext around as uppercase hex. The public encrypt turns text into bytes and fits the key to
 * 16 bytes in encodeAnddecode. It then runs the private byte encrypt, which puts a new 16-byte IV
 * in front of the ciphertext, and hex-encodes the result. decrypt reverses each step and splits
 * the IV off the front. The byte-level methods signal bad input with COMException, while the
 * string methods log and return null, or return their input when it is empty.
 */
package com.huawei.hvi.ability.component.encrypt.aes;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.exception.COMException;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CharsetUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AesHmacCrypto;
import unnamed.RandomStringUtil;

/**
 * 数据加解密
 * AES/CBC/PKCS5Padding AES128 加解密算法
 */
public final class AES128Encrypter {

    private static final String TAG = "AES128Encrypter";

    private static final String ALGORITHM_CBC = "AES/CBC/PKCS5Padding";

    // AES128 密钥长度
    private static final int AES_128_KEY_LEN = 16;

    // iv长度
    private static final int AES_IV_LEN = 16;

    /**
     * Shift that moves the high hex digit's value into the upper four bits of a byte.
     */
    private static final int SHIFT_4 = 4;

    /**
     * Subtracted from '0'..'9' (48..57) to give digit values 0..9.
     */
    private static final int EXCLUDE_AF = 48;

    /**
     * Subtracted from 'A'..'F' (65..70) to give digit values 10..15.
     */
    private static final int INCLUED_AF = 55;

    /**
     * Masks a signed byte to 0..255 before hex formatting, so byte -1 prints as FF rather than
     * ffffffff.
     */
    private static final int MASK = 255;

    private AES128Encrypter() {
        // prevent others from instantiating
    }

    /**
     * Passes the vector straight to AesHmacCrypto; nothing in this class reads it.
     */
    public static void init(final byte[] initVec) {
        AesHmacCrypto.initialize(initVec);
    }

    /**
     * 解密
     *
     * @param content 密文
     * @param key 密钥
     * @return 原文
     */
    public static String decrypt(final String content, final byte[] key) {
        // Empty content or a null key returns the input unchanged (null stays null, "" stays ""),
        // while malformed hex or any failure during decryption returns null.
        String stResource = content;
        if (StringUtils.isEmpty(stResource) || null == key) {
            Logger.d(TAG, "Decrypt content or key is empty.");

            return stResource;
        }

        // decodeHEX yields an empty array for odd length or non-hex characters, which is turned
        // into null below.
        byte[] byEncode = decodeHEX(stResource);
        if (ArrayUtils.isEmpty(byEncode)) {
            return null;
        }
        try {
            // Mode 1 selects decryption, and blockLen 0 means the whole key, capped at 16 bytes.
            byte[] byDecode = encodeAnddecode(byEncode, key, 0, 1);
            stResource = CharsetUtils.bytesAsString(byDecode);

            return stResource;
        } catch (Exception e) {
            Logger.e("AES128Encrypter", "Failed to decrypt [{0}].", e);

            return null;
        }
    }

    /**
     * 加密
     *
     * @param content 原文
     * @param key 密钥
     * @return 密文
     */
    public static String encrypt(final String content, final byte[] key) {
        // Whitespace-only text is returned as it is rather than encrypted, so "  " comes back as "
        // ".
        if (content == null || key == null || TextUtils.isEmpty(content.trim())) {
            Logger.d(TAG, "Encrypt data or key is null or content is ' '..");

            return content;
        }
        byte[] byDecode = CharsetUtils.stringAsBytes(content);

        if (ArrayUtils.isEmpty(byDecode)) {
            Logger.w(TAG, "Encrypt data is empty.");

            return null;
        }
        try {
            // Output is the 16-byte IV followed by the ciphertext, so 5 bytes of plaintext pad to
            // 16, give 32 bytes in all and become 64 hex characters.
            byte[] byEncode = encodeAnddecode(byDecode, key, 0, 0);

            // Length 0 tells encodeHEX to convert the whole array.
            return encodeHEX(byEncode, 0);
        } catch (Exception e) {
            Logger.e("AES128Encrypter", "Failed to encode content [{0}].", e);

            return null;
        }
    }

    /**
     * @param inData 输入数据
     * @param key 密钥
     * @param nBlockLen 分组长度
     * @param mode 编码模式，0为加密，其他为解密
     * @return 编码后的数据
     */
    public static byte[] encodeAnddecode(final byte[] inData, final byte[] key, final int nBlockLen,
        final int mode) throws COMException {
        // Picks the effective key length: a non-positive or oversized nBlockLen falls back to
        // key.length, and the result is then capped at 16. For example, a 10-byte key with
        // nBlockLen 0 fills the first 10 bytes of newKey and leaves the last 6 zero, while a
        // 32-byte key uses only its first 16.
        int blockLen = nBlockLen;
        // A null key throws here, since key.length is read before any check.
        if (blockLen <= 0 || blockLen > key.length) {
            blockLen = key.length;
        }

        if (blockLen > AES_128_KEY_LEN) {
            // AES 128密钥长度为16
            blockLen = AES_128_KEY_LEN;
        }
        // newKey is always 16 bytes long, so the SecretKeySpec calls below, which read exactly 16
        // bytes from offset 0, stay inside the array.
        byte[] newKey = new byte[AES_128_KEY_LEN];

        for (int iF = 0; iF < AES_128_KEY_LEN; iF++) {
            newKey[iF] = 0;
        }
        for (int iK = 0; iK < blockLen; iK++) {
            newKey[iK] = key[iK];
        }

        // 加密和解密key相同
        if (mode == 0) {
            return encrypt(inData, newKey);
        } else {
            return decrypt(inData, newKey);
        }
    }

    /**
     * 解密
     *
     * @param encryptBytes 密文
     * @param decryptKey 密钥
     * @return 原文
     */
    private static byte[] decrypt(final byte[] encryptBytes, final byte[] decryptKey)
            throws COMException {
        if (encryptBytes == null || encryptBytes.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        if (decryptKey == null || decryptKey.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        // The input layout is the IV (16 bytes) followed by at least one ciphertext byte, so
        // anything of 16 bytes or fewer is rejected.
        if (encryptBytes.length <= AES_IV_LEN) {
            throw new COMException("Encrypt bytes must contains random IV!");
        }

        // Bytes 0..15 are the IV that encrypt wrote, and the rest is ciphertext, so a 48-byte
        // input gives a 32-byte ciphertext.
        byte[] iv = new byte[AES_IV_LEN];
        byte[] encrypt = new byte[encryptBytes.length - AES_IV_LEN];

        System.arraycopy(encryptBytes, 0, iv, 0, iv.length);
        System.arraycopy(encryptBytes, iv.length, encrypt, 0, encrypt.length);
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_CBC);
            // Only the first 16 key bytes are used, and the cipher and padding exceptions listed
            // below are rethrown wrapped in COMException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey, 0, AES_128_KEY_LEN, "AES"),
                new IvParameterSpec(iv));

            return cipher.doFinal(encrypt);
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | IllegalBlockSizeException
                | BadPaddingException e) {
            throw new COMException(e);
        }
    }

    /**
     * 加密
     *
     * @param plainBytes 原文
     * @param encryptKey 密钥
     */
    private static byte[] encrypt(final byte[] plainBytes, final byte[] encryptKey) throws COMException {
        if (plainBytes == null || plainBytes.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        if (encryptKey == null || encryptKey.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_CBC);
            SecretKeySpec skeySpec = new SecretKeySpec(encryptKey, 0, AES_128_KEY_LEN, "AES");

            // A new IV is taken on every call and written in front of the ciphertext, so decrypt
            // needs no IV stored elsewhere.
            byte[] iv = RandomStringUtil.generateRandomBytes(AES_IV_LEN);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            byte[] encrypt = cipher.doFinal(plainBytes);
            // The result is the iv (16 bytes) followed by the ciphertext, whose length is a
            // multiple of 16 under PKCS5 padding.
            byte[] retBytes = new byte[iv.length + encrypt.length];
            System.arraycopy(iv, 0, retBytes, 0, iv.length);
            System.arraycopy(encrypt, 0, retBytes, iv.length, encrypt.length);
            return retBytes;
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | InvalidKeyException
                | IllegalBlockSizeException
                | BadPaddingException
                | InvalidAlgorithmParameterException e) {
            throw new COMException(e);
        }
    }

    /**
     * 将字节数组转化为16进制字符串
     *
     * @param btData 待转换的数据
     * @param nMaxDataLen 最大支持转换长度
     * @return 字符串
     */
    private static String encodeHEX(final byte[] btData, final int nMaxDataLen) {
        // An nMaxDataLen of 0 or less, or above the array length, converts every byte; any other
        // value converts only the first nMaxDataLen bytes.
        int mMaxDataLen = nMaxDataLen;
        StringBuffer stString = new StringBuffer("");

        String stTemp;

        if (btData == null) {
            Logger.w(TAG, "encrypt error,btData is null.");
            return null;
        }
        if (mMaxDataLen <= 0 || mMaxDataLen > btData.length) {
            mMaxDataLen = btData.length;
        }

        for (int i = 0; i < mMaxDataLen; i++) {
            // Each byte becomes two uppercase hex characters: 5 gives "5", which is padded to
            // "05", and -1 masks to 255 and gives "FF".
            stTemp = Integer.toHexString(MASK & btData[i]);

            if (1 == stTemp.length()) {
                stTemp = "0" + stTemp;
            }
            stString.append(StringUtils.str2UpperCase(stTemp));
        }

        return stString.toString();
    }

    /**
     * 将16进制字符串转换成字节数组
     *
     * @param stData 待转换的数据
     * @return 字节数组
     */
    private static byte[] decodeHEX(final String stData) {
        // Each rejected input (null, odd length, a non-hex character) returns an empty array,
        // never null.
        if (null == stData) {
            Logger.w(TAG, "decode error,stData is null.");
            return new byte[0];
        }

        int nLength = stData.length();
        if (nLength % 2 != 0) {
            Logger.w(TAG, "decode error,stData.length % 2 != 0.");
            return new byte[0];
        }

        // Upper-casing first lets lowercase input such as "3f" pass the check and decode like
        // "3F".
        String stUp = StringUtils.str2UpperCase(stData);
        for (int i = 0; i < nLength; i++) {
            char cTmp = stUp.charAt(i);
            boolean bFlag = ('0' <= cTmp && cTmp <= '9') || ('A' <= cTmp && cTmp <= 'F');
            if (!bFlag) {
                Logger.w(TAG, "decode error,stData is not HEX number.");

                return new byte[0];
            }
        }

        byte[] btResult = new byte[nLength / 2];
        byte[] btTemp = new byte[2];

        // k walks the string two characters per output byte. For "3F", '3' (51) minus 48 is 3, 'F'
        // (70) minus 55 is 15, and (3 << 4) | 15 gives 63.
        for (int j = 0, k = 0; j < nLength / 2; j++) {
            btTemp[0] = (byte) stUp.charAt(k++);
            btTemp[1] = (byte) stUp.charAt(k++);
            for (int i = 0; i < 2; i++) {
                int iTemp = (65 <= btTemp[i] && btTemp[i] <= 70) ? INCLUED_AF : EXCLUDE_AF;
                btTemp[i] = (byte) (btTemp[i] - iTemp);
            }
            btResult[j] = (byte) ((btTemp[0] << SHIFT_4) | btTemp[1]);
        }

        return btResult;
    }
}
