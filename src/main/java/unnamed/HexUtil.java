/*
 * Converts byte arrays to lowercase two-digit hex, and hex strings back to bytes. Null or empty
 * input gives an empty result in both directions.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {
    public static String bytesToHex(byte[] array) {
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        int i = 0;
        while (i < array.length) {
            // Masking with 0xFF keeps negative bytes positive, so -1 becomes ff rather than
            // ffffffff. A single digit, such as a for 10, is padded to 0a.
            String hex = Integer.toHexString(array[i] & 0xFF);
            if (hex.length() == 1) {
                ret.append('0');
            }
            ret.append(hex);
            i += 1;
        }
        return ret.toString();
    }

    public static byte[] hexToBytes(String content) {
        if (TextUtils.isEmpty(content)) {
            return new byte[0];
        }
        String upperCase = content.toUpperCase(Locale.ENGLISH);
        // Two characters make one byte, so an odd trailing character is dropped.
        int length = upperCase.length() / 2;
        byte[] bytes = new byte[length];
        try {
            byte[] toByte = upperCase.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                // The high digit is shifted four bits and combined with the low digit, so 3F gives
                // 0x30 ^ 0xF = 0x3F. A non-hex character stops decoding, and every byte from there
                // on stays zero.
                byte b = (byte) (Byte.decode("0x" + new String(new byte[] {toByte[i * 2]}, "UTF-8")).byteValue() << 4);
                byte decode = Byte.decode("0x" + new String(new byte[] {toByte[(i * 2) + 1]}, "UTF-8")).byteValue();
                bytes[i] = (byte) (b ^ decode);
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : " + e.getMessage());
        } catch (Exception e) {
            Log.e("HexUtil", "byte array 2 hex string exception : " + e.getMessage());
        }
        return bytes;
    }
}
