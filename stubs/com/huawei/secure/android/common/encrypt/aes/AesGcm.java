// Stand-in for the secure-android SDK's AES-GCM helper: encrypts and decrypts with javax.crypto, returning empty on failure.
package com.huawei.secure.android.common.encrypt.aes;

import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcm {
    private static final String TAG = "AesGcm";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private AesGcm() {
    }

    public static byte[] encrypt(byte[] content, byte[] key, byte[] iv) {
        return doFinal(Cipher.ENCRYPT_MODE, content, key, iv);
    }

    public static byte[] decrypt(byte[] content, byte[] key, byte[] iv) {
        return doFinal(Cipher.DECRYPT_MODE, content, key, iv);
    }

    public static String encrypt(String content, byte[] key, byte[] iv) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return toHex(encrypt(content.getBytes(StandardCharsets.UTF_8), key, iv));
    }

    public static String decrypt(String content, byte[] key, byte[] iv) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        byte[] plain = decrypt(fromHex(content), key, iv);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * The content is the hex of a 12-byte IV followed by the hex of the cipher text; the key is hex.
     */
    public static String decrypt(String content, String key) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key) || content.length() <= IV_LENGTH * 2) {
            return "";
        }
        byte[] iv = fromHex(content.substring(0, IV_LENGTH * 2));
        byte[] plain = decrypt(fromHex(content.substring(IV_LENGTH * 2)), fromHex(key), iv);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, byte[] content, byte[] key, byte[] iv) {
        if (content == null || content.length == 0 || key == null || key.length == 0 || iv == null
                || iv.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            return cipher.doFinal(content);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "aes gcm failed: " + e.getMessage());
            return new byte[0];
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                return new byte[0];
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
