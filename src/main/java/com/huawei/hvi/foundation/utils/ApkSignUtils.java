/*
 * Computes the signing-certificate fingerprint of an installed package. It asks PackageManager for
 * the package's signatures, hashes the first one with SHA-256, and hex-encodes the 32-byte digest
 * into 64 upper-case characters. Every failure along the way collapses to "".
 */
package com.huawei.hvi.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signing certificate fingerprints of installed packages.
 */
public final class ApkSignUtils {
    /**
     * The index into this table is a 4-bit value from 0 to 15; the table fixes the case of the
     * output as upper-case.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ApkSignUtils() {
    }

    /**
     * SHA-256 of the package's first signing certificate as upper-case hex; "" when the package
     * or its signature cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getSHA256FingerPrintByPackageName(Context context, String packageName) {
        if (context == null || StringUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            // GET_SIGNATURES is deprecated, hence the suppression. It still fills info.signatures.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0 || signatures[0] == null) {
                return "";
            }
            // Only the first certificate is hashed; any further signatures are ignored.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The byte 0xAB is -85 as a Java byte. Shifting sign-extends it to -6, and masking
                // with 0x0F gives 10, so 'A'. The low nibble is 11, so 'B'. The mask on the high
                // half keeps negative bytes in range.
                builder.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            return "";
        }
    }
}
