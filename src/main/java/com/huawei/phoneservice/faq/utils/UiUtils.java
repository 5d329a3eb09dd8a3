/*
 * Static view helpers: density-based unit conversion, reading an int field through reflection,
 * sizing a view by a column-system width and checking whether the FAQ theme color resource is
 * black. Each method works alone, and none of them share state.
 */
package com.huawei.phoneservice.faq.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.huawei.phoneservice.faq.base.R;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqRefectUtils;
import com.huawei.phoneservice.faq.base.util.FaqUiUtils;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.lang.reflect.Field;

public class UiUtils {

    private static final String TAG = "UiUtils";

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values half up. For example, 5 dp at
        // density 1.5 gives 7.5 + 0.5 = 8 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getIntField(Object object, Class<?> clazz, String fieldName) {
        // The result is -1 when the class is null or the field is missing or inaccessible, so a
        // real field value of -1 cannot be told apart from a failure.
        int filedValue = -1;
        if (clazz != null) {
            Field field = null;
            try {
                field = clazz.getDeclaredField(fieldName);
                FaqRefectUtils.setAccessible(field, true);
                filedValue = field.getInt(object);
            } catch (IllegalAccessException | NoSuchFieldException e) {
                FaqLogger.e(TAG, "getIntFiled failed because of " + e.getMessage());
            }
        }
        return filedValue;
    }

    public static void applyColumnWidth(Context context, View view) {
        if (null == context || null == view) {
            return;
        }
        HwColumnSystem mHwColumnSystem = new HwColumnSystem(context);
        // The column type is set before the minimum column width is read, so the width follows
        // that type.
        mHwColumnSystem.setColumnType(1);
        FaqUiUtils.setViewLayoutParams(view, mHwColumnSystem.getMinColumnWidth());
    }

    public static boolean isBlackTheme(Context context) {
        if (context == null) {
            return false;
        }
        // True only when the resource color is exactly opaque black.
        return Color.parseColor("#000000") == context.getResources().getColor(R.color.faq_sdk_online_them);
    }

    public static int spToPx(Context context, float spValue) {
        // Uses the same rounding as dpToPx, but scaledDensity also follows the user's font size
        // setting.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
