// Stand-in for the FAQ SDK's field access helper.
package com.huawei.phoneservice.faq.base.util;

import java.lang.reflect.Field;

public final class FaqRefectUtils {
    private FaqRefectUtils() {
    }

    public static void setAccessible(Field field, boolean accessible) {
        if (field != null) {
            field.setAccessible(accessible);
        }
    }
}
