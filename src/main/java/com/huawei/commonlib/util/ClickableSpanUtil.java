/*
 * Marks the first occurrence of a substring inside a SpannableString as clickable with a
 * CustomizeClickableSpan, using either its default style or a given background colour.
 * setTextStringSpan delegates to setTextStringSpanWithColor with colour 0 and turns any exception
 * into a log entry.
 */
package com.huawei.commonlib.util;

import android.text.SpannableString;
import android.text.Spanned;

import com.huawei.hvi.foundation.log.Logger;

/**
 * 可点击文字Span工具类
 */
public class ClickableSpanUtil {
    private static final String TAG = "ClickableSpanUtil";

    /**
     * 添加方式
     *
     * @param spanString 带展示的字符串
     * @param spanSourceStr 需要设置点击的子串，只能包含在spanString中
     * @param clickCallback 点击后回调
     */
    public static void setTextStringSpan(SpannableString spanString, String spanSourceStr,
        CustomizeClickableSpan.ClickCallback clickCallback) {
        Logger.i(TAG, "setTextStringSpan");
        try {
            setTextStringSpanWithColor(spanString, spanSourceStr, clickCallback, 0);
        } catch (Exception e) {
            Logger.e(TAG, "set span fail " + spanSourceStr);
        }
    }

    /**
     * 设置Clickable字符串设置其悬浮区
     * <p>
     * 需要将该字符串设置进入Textview的setMovementMethod LinkMovementMethod.getInstance()
     *
     * @param spanString 带展示的字符串
     * @param spanSourceStr 需要设置点击的子串，只能包含在spanString中
     * @param clickCallback 点击后回调
     * @param bgColor 为0时使用默认样式
     */
    public static void setTextStringSpanWithColor(SpannableString spanString,
        String spanSourceStr, CustomizeClickableSpan.ClickCallback clickCallback, int bgColor) {
        Logger.d(TAG, "setTextStringSpanWithColor string = " + spanSourceStr);
        // Only the first match gets the span. If spanSourceStr is absent, indexOf gives -1 and
        // setSpan rejects the range by throwing, which setTextStringSpan catches and logs.
        int startIndex = spanString.toString().indexOf(spanSourceStr);
        CustomizeClickableSpan clickableSpan;
        // 0 means "use the default style", so a colour value of 0 cannot be requested as a
        // background.
        if (bgColor != 0) {
            clickableSpan = new CustomizeClickableSpan(clickCallback, bgColor);
        } else {
            clickableSpan = new CustomizeClickableSpan(clickCallback);
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        spanString.setSpan(clickableSpan, startIndex,
            startIndex + spanSourceStr.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
