// Stand-in for the HwUIKit event badge: a red dot drawn while the badge count is above zero.
package com.huawei.uikit.hweventbadge.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class HwEventBadgeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private int badgeCount;

    public HwEventBadgeDrawable(int dotSize) {
        this.dotSize = dotSize;
        paint.setColor(Color.RED);
    }

    public void setBadgeCount(int count) {
        if (badgeCount != count) {
            badgeCount = count;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (badgeCount <= 0) {
            return;
        }
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return dotSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return dotSize;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
