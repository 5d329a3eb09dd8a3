/*
 * Encrypts payloads of up to 128 bytes with AES-CBC into a random IV followed by ciphertext, which
 * decryptAes splits apart again. It also derives 16-byte keys from a password with hmacDerive, a
 * PBKDF2-style loop of HMAC-SHA256. deriveHmac picks the HMAC key in this order: initIv when a
 * work key string is given, then a key cached in memory. Failing both, and only when the keystore
 * is supported, it uses a 512-byte key loaded from or generated into preferences and then cached;
 * otherwise it uses initIv. initialize must first store a 512-byte array for the initIv paths to
 * have a key. Most failures are logged and returned as empty arrays.
 */
package unnamed;

import com.huawei.hvi.foundation.store.mem.MemStoreUtil;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CharsetUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption and HMAC key derivation helpers
 */
public class AesHmacCrypto {
    private static final String TAG = "Encrypt_KeyGen";

    /**
     * Holds the 512-byte array accepted by initialize and stays null until a valid call;
     * deriveHmac uses it as the HMAC key when a work key string is given or no keystore-backed key
     * is used.
     */
    public static byte[] initIv;

    /**
     * concat 2 array
     */
    public static byte[] concat(byte[] c, byte[] d) {
        // Result is all of c followed by all of d, e.g. a 16-byte IV and 272-byte ciphertext give
        // 288 bytes.
        byte[] r = new byte[c.length + d.length];
        System.arraycopy(c, 0, r, 0, c.length);
        System.arraycopy(d, 0, r, c.length, d.length);
        return r;
    }

    /**
     * decrypt by aes
     */
    public static byte[] decryptAes(byte[] encrypted, byte[] key) {
        // 1. check input
        if (encrypted == null || encrypted.length == 0) {
            return new byte[0];
        }
        if (key == null || key.length == 0) {
            return new byte[0];
        }

        // Get the IV, the first 16 bytes of the encrypted data
        byte[] iv = new byte[16];
        byte[] buf = new byte[encrypted.length - 16];
        System.arraycopy(encrypted, 0, iv, 0, 16);
        // Get the cipher text after the IV
        System.arraycopy(encrypted, 16, buf, 0, encrypted.length - 16);

        // create ivSpace
        IvParameterSpec ips = new IvParameterSpec(iv);
        SecretKeySpec skeySpec;
        Cipher dcr;
        try {
            skeySpec = new SecretKeySpec(key, "AES");
            dcr = Cipher.getInstance("AES/CBC/PKCS7Padding");
            dcr.init(Cipher.DECRYPT_MODE, skeySpec, ips);
            byte[] dest = dcr.doFinal(buf);
            // dest[0] is ignored
            // dest[1] is the data length, data starts at offset 128
            int dataLength = dest[1] & 0xff;
            byte[] resultBytes = new byte[dataLength];
            System.arraycopy(dest, 128, resultBytes, 0, dataLength);
            return resultBytes;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmException", e);
        } catch (NoSuchPaddingException e) {
            Log.e(TAG, "NoSuchPaddingException", e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "InvalidKeyException", e);
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "IllegalBlockSizeException", e);
        } catch (BadPaddingException e) {
            Log.e(TAG, "BadPaddingException", e);
        } catch (InvalidAlgorithmParameterException e) {
            Log.e(TAG, "InvalidAlgorithmParameterException", e);
        } catch (Exception e) {
            // other exception
            Log.e(TAG, "Exception", e);
        }
        return new byte[0];
    }

    /**
     * encrypt by aes
     */
    public static byte[] encryptAes(byte[] plainKey, byte[] routeKey) {
        // 1.check input
        if (plainKey == null || plainKey.length == 0) {
            return new byte[0];
        }
        if (routeKey == null || routeKey.length == 0) {
            return new byte[0];
        }
        // data is placed from offset 128 of a 256 byte buffer, so at most 128 bytes fit
        if (plainKey.length > 128) {
            return new byte[0];
        }

        // 2.AES buf: ignore byte,Length Byte, data, fill
        byte[] bufLen = new byte[256];
        // Offset 3 * 32 + 32 is 128, where decryptAes reads from; bytes 2 to 127 and those after
        // the data stay zero.
        System.arraycopy(plainKey, 0, bufLen, 3 * 32 + 32, plainKey.length);
        bufLen[0] = 0x00;
        bufLen[1] = (byte) plainKey.length;

        // generate random IV
        byte[] iv = RandomStringUtil.generateRandomBytes(16);
        // create ivSpace
        IvParameterSpec ips = new IvParameterSpec(iv);
        SecretKeySpec skeySpec;
        Cipher edr;
        try {
            skeySpec = new SecretKeySpec(routeKey, "AES");
            edr = Cipher.getInstance("AES/CBC/PKCS7Padding");
            edr.init(Cipher.ENCRYPT_MODE, skeySpec, ips);
            // The 256-byte block is a multiple of 16, so PKCS7 adds a whole 16-byte block and the
            // ciphertext is 272 bytes; with the IV prefix each successful result is 288 bytes.
            byte[] encryptedBuf = edr.doFinal(bufLen);
            // concat iv cipher
            return concat(iv, encryptedBuf);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmException", e);
        } catch (NoSuchPaddingException e) {
            Log.e(TAG, "NoSuchPaddingException", e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "InvalidKeyException", e);
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "IllegalBlockSizeException", e);
        } catch (BadPaddingException e) {
            Log.e(TAG, "BadPaddingException", e);
        } catch (InvalidAlgorithmParameterException e) {
            Log.e(TAG, "InvalidAlgorithmParameterException", e);
        } catch (Exception e) {
            // other exception
            Log.e(TAG, "Exception", e);
        }

        return new byte[0];
    }

    /**
     * Big-endian encoding, e.g. 1 becomes {0, 0, 0, 1}; hmacDerive uses it as the block counter.
     */
    public static byte[] intToBytes(int value) {
        return new byte[] {
                (byte) ((value >> 24) & 0xff), (byte) ((value >> 16) & 0xff), (byte) ((value >> 8) & 0xff),
                (byte) (value & 0xff)
        };
    }

    /**
     * derive key bytes by iterated HMAC-SHA256
     *
     * @param dklen       length
     * @param masterKey   masterKey
     * @param keyLen      keyLen
     * @param iv          iv
     * @param ivLen       ivLen
     * @param repeatCount repeatCount
     */
    public static byte[] hmacDerive(int dklen, byte[] masterKey, int keyLen, byte[] iv, int ivLen, int repeatCount)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // keyLen and ivLen are capped to the real array lengths, so callers passing 512 and 16 get
        // at most that many bytes used.
        if (ArrayUtils.isEmpty(masterKey) || iv == null) {
            return new byte[0];
        }
        if (keyLen > masterKey.length) {
            keyLen = masterKey.length;
        }
        if (ivLen > iv.length) {
            ivLen = iv.length;
        }
        byte[] resultBytes = new byte[dklen];
        // number of bytes taken from each derived block
        int defaultLen = 20;

        // Each block keeps only the first 20 of the 32 HMAC bytes: dklen 16 gives one block
        // contributing 16 bytes; dklen 45 gives blocks of 20, 20 and 5.
        int fullDataCount = dklen / defaultLen;
        int remainCount = dklen % defaultLen;
        // One extra block always runs for the remainder, even when it is 0: dklen 40 computes a
        // third block and copies nothing.
        int totalCount = fullDataCount + 1;
        SecretKeySpec masterKeySpec = new SecretKeySpec(masterKey, 0, keyLen, "HMACSHA256");

        Mac mac = Mac.getInstance("HMACSHA256");
        mac.init(masterKeySpec);
        int numFilled = 0;
        for (int j = 1; j <= totalCount; j++) {
            mac.update(iv, 0, ivLen);
            byte[] ui = mac.doFinal(intToBytes(j));

            // The first round is HMAC over the iv prefix plus counter j; ti starts as that array,
            // and since doFinal returns a new array each round, ti keeps the running XOR while ui
            // holds the latest output.
            byte[] ti = ui;
            // A repeatCount of 1 or less leaves only the first round.
            for (int k = 1; k < repeatCount; k++) {
                ui = mac.doFinal(ui);
                for (int l = 0; l < defaultLen; l++) {
                    ti[l] ^= ui[l];
                }
            }
            int cLen = j < totalCount ? defaultLen : remainCount;
            for (int k = 0; k < cLen; k++) {
                resultBytes[numFilled++] = ti[k];
            }
            mac.reset();
        }
        return resultBytes;
    }

    /**
     * hmac derive
     *
     * @param passwdStr      passwdStr
     * @param iterations     iterations
     * @param inputWorkedKey not null or empty, then the init key is used
     * @return hmac result
     */
    public static byte[] deriveHmac(byte[] passwdStr, int iterations, String inputWorkedKey) {
        byte[] result = new byte[0];
        try {
            // Only the emptiness of inputWorkedKey matters; its text is never read.
            if (!StringUtils.isEmpty(inputWorkedKey)) {
                Log.i(TAG, "inputWorkKey not empty");
                // derive with the initialization key (512 byte)
                result = hmacDerive(16, initIv, 512, passwdStr, 16, iterations);
            } else if (MemStoreUtil.getObj("hmac_encrypt_key") instanceof byte[]
                    && !ArrayUtils.isEmpty(
                    (byte[]) MemStoreUtil.getObj("hmac_encrypt_key"))) {
                // A non-empty byte array cached in memory takes priority over preferences and
                // keystore.
                Log.d(TAG, "use memKey");
                // use hmac key
                result = hmacDerive(16, (byte[]) MemStoreUtil.getObj("hmac_encrypt_key"),
                        512, passwdStr, 16, iterations);
            } else {
                // Without keystore support the key stays initIv and nothing is cached, so each
                // call returns to this branch.
                byte[] alphaParamKey = initIv;
                // Only when keystore is supported
                if (SecurityConfig.isKeystoreSupported()) {
                    // Preferences hold the key as hex of its keystore-encrypted form; the first
                    // run generates 512 random bytes, later runs decode and decrypt.
                    String spAlphaParamKey =
                            SPStoreUtil.getString("hmac_config", "hmac_encrypt_key", "");

                    if (StringUtils.isEmpty(spAlphaParamKey)) {
                        Log.i(TAG,  "generate key");
                        alphaParamKey = RandomStringUtil.generateRandomBytes(512);
                        // save key in sp
                        SPStoreUtil.put("hmac_config", "hmac_encrypt_key",
                                HexUtil.bytesToHex(KeystoreCipher.encrypt(
                                        "HVI_AES_GCM_ALIAS", alphaParamKey)));
                    } else {
                        Log.i(TAG, "decrypt key");
                        // decrypt key stored in sp
                        alphaParamKey = KeystoreCipher.decrypt(
                                "HVI_AES_GCM_ALIAS", HexUtil.hexToBytes(spAlphaParamKey));
                    }

                    // save workedKey in memory
                    MemStoreUtil.put("hmac_encrypt_key", alphaParamKey);
                }

                // After caching, later calls take the memory branch while that entry exists,
                // skipping preferences and keystore.
                Log.i(TAG, "use default key");

                // Every branch derives 16 bytes from up to 512 key bytes and the first up to 16
                // bytes of passwdStr.
                result = hmacDerive(16, alphaParamKey, 512, passwdStr, 16, iterations);
            }
        } catch (InvalidKeyException e) {
            Log.e(TAG, "InvalidKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmException", e);
        } catch (Exception e) {
            // other exception
            Log.e(TAG, "Exception", e);
        }

        return result;
    }

    /**
     * SHA-256 of keystr followed by suffix
     *
     * @param keystr the string key
     * @param suffix string appended to keystr
     * @return the byte result
     */
    public static byte[] sha256Of(String keystr, String suffix) {
        // SHA256 method context
        MessageDigest digest;
        try {
            // SHA-256 digest, the result is 256 bits
            digest = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmException", e);
            return new byte[0];
        }
        // Hashes keystr and suffix joined as one string, so ("ab", "c") and ("a", "bc") give the
        // same 32-byte digest; a null argument joins as the text "null".
        return digest.digest(CharsetUtils.stringAsBytes(keystr + suffix));
    }

    /**
     * generate an AES key of the given size
     */
    public static byte[] generateAesKey(int keySize) {
        KeyGenerator kgen;
        try {
            kgen = KeyGenerator.getInstance("AES");
            // keySize is in bits, e.g. 128 yields 16 bytes; an unsupported size throws
            // InvalidParameterException, caught below.
            kgen.init(keySize);
            return kgen.generateKey().getEncoded();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmException", e);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }

        return new byte[0];
    }

    /**
     * set initIV, must be 512 length byte
     */
    public static void initialize(byte[] initIV) {
        // The first successful call wins; later calls are ignored even with a different array.
        if (initIv != null) {
            Log.w(TAG, "has init, ignore");
            return;
        }
        if (initIV == null) {
            // A null argument throws only when DebugConfig.isDebug() is true; otherwise initIv
            // stays null and a later call can still succeed.
            if (DebugConfig.isDebug()) {
                Log.e(TAG, "init, param is null");
                throw new IllegalArgumentException("AES initIV can not be null!");
            } else {
                Log.w(TAG, "init param is null");
                return;
            }
        }

        if (initIV.length != 512) {
            Log.e(TAG, "init, param length invalid");
            throw new IllegalArgumentException("AES initIV length is not 512!");
        }

        // The caller's array is kept by reference, so changing it afterwards changes the HMAC key.
        initIv = initIV;
        Log.i(TAG, "init success");
    }
}
