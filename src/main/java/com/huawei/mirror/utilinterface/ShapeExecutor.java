/*
 * Declares two operations on a Shape: adding one, and deleting without naming which.
 */
package com.huawei.mirror.utilinterface;

import com.huawei.mirror.steamy.shape.Shape;

public interface ShapeExecutor {
    void addShape(Shape shape);

    void deleteShape();
}
