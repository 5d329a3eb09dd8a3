/*
 * Turns a list into comma-separated text made from the toString values of its non-null elements.
 * It returns null when ArrayUtils.isEmpty reports the list empty.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import java.util.List;

/**
 * CollectionUtils
 *
 */
public class CollectionUtils {

    /**
     * convert list to string
     *
     * @param itemList of list
     * @return sting
     */
    public static <T> String listToString(final List<T> itemList) {
        String listStr = null;
        if (!ArrayUtils.isEmpty(itemList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (T item : itemList) {
                if (item != null) {
                    // Each kept item is written as a comma followed by its text, so [a, null, b]
                    // builds ",a,b" before cutString(…, 1) runs.
                    stringBuilder.append(',').append(item.toString());
                }
            }
            listStr = StringUtils.cutString(stringBuilder.toString(), 1);
        }
        return listStr;
    }
}
