/*
 * A clickable text span that passes clicks to a ClickCallback, doing nothing when none was given,
 * and draws its text in a chosen color without underline.
 */
package com.huawei.mirror.ui;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * CustomizeClickableSpan.
 */
public class CustomizeClickableSpan extends ClickableSpan {
    private static final String DEFAULT_COLOR = "#007DFF";

    private ClickCallback clickCallback;

    /**
     * Used when no color is passed; the two-argument constructor replaces it, so that string must
     * be one Color.parseColor accepts, such as #RRGGBB, or updateDrawState throws
     * IllegalArgumentException.
     */
    private String textColor = DEFAULT_COLOR;

    public CustomizeClickableSpan(ClickCallback callback, String color) {
        clickCallback = callback;
        textColor = color;
    }

    public CustomizeClickableSpan(ClickCallback callback) {
        clickCallback = callback;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (clickCallback != null) {
            clickCallback.doClicked(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(textColor));
        ds.setUnderlineText(false);
    }

    /**
     * A callback interface.
     */
    public interface ClickCallback {
        /**
         * Do with click event.
         *
         * @param view target view.
         */
        void doClicked(@NonNull View view);
    }
}
