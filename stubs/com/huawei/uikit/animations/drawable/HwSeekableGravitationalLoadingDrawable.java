// Stand-in for the HwUIKit seekable loading ring: while rotation is off the arc grows with the drawable level (0..10000).
package com.huawei.uikit.animations.drawable;

public class HwSeekableGravitationalLoadingDrawable extends HwGravitationalLoadingDrawable {
    private static final float MAX_LEVEL = 10000f;

    private boolean rotationEnabled = true;

    public void disableRotation() {
        rotationEnabled = false;
        stop();
    }

    public void enableAndStartRotation() {
        rotationEnabled = true;
        start();
    }

    @Override
    public void start() {
        if (rotationEnabled) {
            super.start();
        }
    }

    @Override
    protected float getSweepAngle() {
        if (isRunning()) {
            return super.getSweepAngle();
        }
        return super.getSweepAngle() * Math.min(getLevel(), MAX_LEVEL) / MAX_LEVEL;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
