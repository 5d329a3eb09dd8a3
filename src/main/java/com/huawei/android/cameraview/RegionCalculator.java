/*
 * Maps a touch point on the preview into the camera's -1000 to 1000 metering space and builds a
 * region whose size is a reference rect's width and height times a multiplier (1.0 for focus, 1.5
 * for exposure).
 */
package com.huawei.android.cameraview;

import android.graphics.Rect;

/**
 * AE AF 区域计算类
 */
public class RegionCalculator {
    public static final float AF_REGION_MULTIPLE = 1.0F;

    public static final float AE_REGION_MULTIPLE = 1.5F;

    private RegionCalculator() {

    }

    static Rect calculateFocusArea(CameraViewImpl.FocusRegionBean focusRegionBean, Rect rect, float multiple) {
        int areaSize = Float.valueOf(rect.width() * multiple).intValue();
        int areaSizeY = Float.valueOf(rect.height() * multiple).intValue();
        // The axes are rotated: view Y becomes x and inverted view X becomes y. For example, Y =
        // 1500 with height 2000 gives x = 500.
        float x = focusRegionBean.getY() * 2000F / focusRegionBean.getViewHeight() - 1000F;
        float y = 1000F - focusRegionBean.getX() * 2000F / focusRegionBean.getViewWidth();
        int left = clamp(Float.valueOf(x).intValue(), areaSize);
        int top = clamp(Float.valueOf(y).intValue(), areaSizeY);
        return new Rect(left, top, left + areaSize, top + areaSizeY);
    }

    /**
     * Returns the region's left or top edge, centred on x unless the region would pass ±1000, in
     * which case it is pinned to that edge.
     */
    private static int clamp(int x, int focusAreaSize) {
        if (Math.abs(x) + focusAreaSize / 2 > 1000) {
            if (x > 0) {
                return 1000 - focusAreaSize;
            } else {
                return -1000;
            }
        } else {
            return x - focusAreaSize / 2;
        }
    }
}
