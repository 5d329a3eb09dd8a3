// Stand-in for the KFS string helper: fills in a constraint's default message when its own is empty.
package com.huawei.wisesecurity.kfs.util;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsMax;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

public final class StringUtil {
    private StringUtil() {
    }

    public static String replaceIfEmpty(String value, String replacement) {
        return value == null || value.isEmpty() ? replacement : value;
    }

    public static String replaceIfEmptyForNotEmpty(KfsNotEmpty annotation, String fieldName) {
        return replaceIfEmpty(annotation.message(), fieldName + " can't be empty");
    }

    public static String replaceIfEmptyForSize(KfsSize annotation, String fieldName) {
        return replaceIfEmpty(annotation.message(),
                fieldName + " size must be in [" + annotation.min() + ", " + annotation.max() + "]");
    }

    public static String replaceIfEmptyForMax(KfsMax annotation, String fieldName) {
        return replaceIfEmpty(annotation.message(), fieldName + " must be less than or equal to " + annotation.value());
    }

    public static String replaceIfEmptyForMin(KfsMin annotation, String fieldName) {
        return replaceIfEmpty(annotation.message(),
                fieldName + " must be greater than or equal to " + annotation.value());
    }
}
