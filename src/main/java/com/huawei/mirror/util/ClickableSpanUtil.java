/*
 * Attaches a click handler, and optionally a custom color, to one piece of text inside a
 * SpannableString by wrapping it in a CustomizeClickableSpan. The plain variant passes a null
 * color to the colored one, so both go through the same code.
 */
package com.huawei.mirror.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.ui.CustomizeClickableSpan;

/**
 * Spannable string operate about click string
 *
 */
public class ClickableSpanUtil {
    private static final String TAG = "ClickableSpanUtil";

    public static void setTextStringSpan(SpannableString spannableString,
                                          String clickText, CustomizeClickableSpan.ClickCallback clickCallback) {
        setTextStringSpanWithColor(spannableString, clickText, clickCallback, null);
    }

    public static void setTextStringSpanWithColor(SpannableString spannableString,
                                                   String clickText, CustomizeClickableSpan.ClickCallback clickCallback,
                                                   String color) {
        LogUtil.i(TAG, "setTextStringSpan string = " + clickText);
        // Only the first occurrence of clickText gets the span, and clickText is expected to occur in the
        // text.
        int strIndex = spannableString.toString().indexOf(clickText);
        int subStrCount = clickText.length();
        CustomizeClickableSpan span;

        // A null or empty color picks the constructor without a color, so the span keeps whatever
        // default look CustomizeClickableSpan gives it.
        if (!TextUtils.isEmpty(color)) {
            span = new CustomizeClickableSpan(clickCallback, color);
        } else {
            span = new CustomizeClickableSpan(clickCallback);
        }
        // The span covers the half-open range from strIndex to strIndex plus the length: for
        // example, "Agree" found at index 10 marks characters 10 to 14. EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        spannableString.setSpan(span, strIndex, strIndex + subStrCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
