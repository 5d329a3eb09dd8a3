// Stand-in for the camera view library's camera implementation base: here only its focus tap description.
package com.huawei.android.cameraview;

public abstract class CameraViewImpl {
    /**
     * A tap to focus on: the tap position and the size of the view it was made on, in pixels.
     */
    public static class FocusRegionBean {
        private final float x;
        private final float y;
        private final float viewWidth;
        private final float viewHeight;

        public FocusRegionBean(float x, float y, float viewWidth, float viewHeight) {
            this.x = x;
            this.y = y;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getViewWidth() {
            return viewWidth;
        }

        public float getViewHeight() {
            return viewHeight;
        }
    }
}
