/*
 * Shape drawn as a copy of its ShapeInfo path, painted with PAINT after the base class draw step.
 */
package com.huawei.mirror.steamy.shape;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.annotation.NonNull;

public class Line extends Shape {
    Path path;

    public Line(@NonNull ShapeInfo info) {
        super(info);
        path = new Path(info.getPath());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        canvas.drawPath(path, PAINT);
    }
}
