/*
 * Tests whether a string is non-empty and made only of digits.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 数字字符串判断
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * 是否是纯数字字符串
     *
     * @param value 字符串
     * @return 非空且全部是数字时为true
     */
    public static boolean isNumeric(String value) {
        // isDigitsOnly goes by Character.isDigit, so "-1" and "1.5" return false. Null and ""
        // return false through the isEmpty test.
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }
}
