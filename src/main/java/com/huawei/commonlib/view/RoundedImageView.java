/*
 * Image view with rounded corners, drawn by clipping the view to a rounded outline instead of by
 * custom drawing. setRadius turns on outline clipping and installs a RoundOutlineProvider for the
 * given radius. The onDraw override then draws the image through the superclass as usual.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

import androidx.annotation.MainThread;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.hvi.foundation.utils.MathUtils;

import unnamed.RoundOutlineProvider;

public class RoundedImageView extends AppCompatImageView {
    public boolean clipped = false;
    public float radius;
    /**
     * Holds the outline provider that was set before the latest setRadius call. After a second
     * call, that is the previous rounded provider.
     */
    public ViewOutlineProvider outlineProviderBackup;
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RoundedImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public float getRadius() {
        return radius;
    }


    @MainThread
    public void setRadius(float radius) {
        // Clipping must be on for the outline to affect drawing. Each call replaces the outline
        // provider with a new one for the new radius.
        this.setClipToOutline(true);
        this.outlineProviderBackup = getOutlineProvider();
        final ViewOutlineProvider roundedOutlineProvider = new RoundOutlineProvider(radius);
        this.setOutlineProvider(roundedOutlineProvider);
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (MathUtils.isEqual(0.0f, this.radius) && clipped) {
        }
        super.onDraw(canvas);
    }
}
