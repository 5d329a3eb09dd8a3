/*
 * Converts between byte arrays and uppercase hex strings, two characters per byte.
 */
package unnamed;

import java.util.Locale;

public abstract class HexUtils {
    public static String bytesToHex(byte[] data) {
        return bytesToHex(data, 0);
    }

    public static String bytesToHex(byte[] data, int size) {
        StringBuffer buffer = new StringBuffer();
        if (data == null) {
            return null;
        }
        int len;
        // A size from 1 to data.length limits output to that many leading bytes; zero, a negative
        // value or a value that is too large means the whole array, so size 5 on 3 bytes gives all
        // 6 characters.
        if (size > 0 && size <= data.length) {
            len = size;
        } else {
            len = data.length;
        }
        for (int i = 0; i < len; i++) {
            // Masking gives 0 to 255, so a negative byte prints as two digits: -1 becomes FF, not
            // ffffffff.
            int val = (data[i] & 0xFF);
            String tempStr = Integer.toHexString(val);
            if (tempStr.length() == 1) {
                tempStr = "0" + tempStr;
            }
            buffer.append(tempStr.toUpperCase(Locale.ENGLISH));
        }
        return buffer.toString();
    }

    /**
     * Null, odd-length or non-hex input yields an empty array rather than an exception; lowercase
     * digits are accepted after uppercasing.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return new byte[0];
        }
        int len = hexString.length();
        if (len%2 != 0) {
            return new byte[0];
        }
        hexString = hexString.toUpperCase(Locale.ENGLISH);
        int cloneLen = hexString.length();
        for (int index = 0; index < cloneLen; index++) {
            char temp = hexString.charAt(index);
            if (!(('0' <= temp && temp <= '9') || ('A' <= temp && temp <= 'F'))) {
                return new byte[0];
            }
        }
        byte[] ret = new byte[len / 2];
        byte[] tmp = new byte[2];
        for (int index = 0, retIndex = 0; retIndex < ret.length; index += 2, retIndex++) {
            tmp[0] = (byte) hexString.charAt(index);
            tmp[1] = (byte) hexString.charAt(index + 1);
            for (int i = 0; i < 2; i++) {
                if ('A' <= tmp[i] && tmp[i] <= 'F') {
                    int temp = tmp[i] - 'A' + 10;
                    tmp[i] = (byte) temp;
                } else {
                    int temp = tmp[i] - '0';
                    tmp[i] = (byte) temp;
                }
            }
            // The high nibble comes first: "1F" gives 1 and 15, and (1 << 4) | 15 = 31.
            ret[retIndex] = (byte) ((tmp[0] << 4) | tmp[1]);
        }
        return ret;
    }
}
