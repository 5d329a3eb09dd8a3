/*
 * Command that, when executed, adds its shape to the given ShapeExecutor; nothing happens if the
 * executor is null.
 */
package com.huawei.mirror.steamy.cmd;

import com.huawei.mirror.steamy.shape.Shape;
import com.huawei.mirror.utilinterface.ShapeExecutor;

public class DrawCommand extends Command {
    private Shape shape;
    private ShapeExecutor shapeExecutor;

    public DrawCommand(Shape shape, ShapeExecutor shapeExecutor) {
        this.shape = shape;
        this.shapeExecutor = shapeExecutor;
    }

    @Override
    public void doExecute() {
        if (shapeExecutor != null) {
            shapeExecutor.addShape(shape);
        }
    }
}
