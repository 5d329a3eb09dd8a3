/*
 * Clips drawing to an oval before RelativeLayout draws, so whatever onDraw paints appears inside
 * an ellipse.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Circular RelativeLayout
 *
 */
public class CircleRelativeLayoutView extends RelativeLayout {

    public CircleRelativeLayoutView(Context context) {
        super(context);
    }

    public CircleRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bounds come from the display's pixel size, not the view's own size, so the oval
        // spans the screen measured from the view's top-left corner.
        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        Path path = new Path();
        path.addOval(0, 0, w, h, Path.Direction.CCW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
