/*
 * A single static bitmap, shared between pages under the class lock.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * AR美妆loading页背景图：由入口页面设置，美妆页面读取，退出时清除
 */
public final class ArLoadingImageUtil {
    /**
     * Held statically, this bitmap stays in memory until clearLoadingBitmap or a new set replaces
     * it.
     */
    private static Bitmap loadingBitmap;

    private ArLoadingImageUtil() {
    }

    public static synchronized void setLoadingImage(Bitmap bitmap) {
        loadingBitmap = bitmap;
    }

    public static synchronized Bitmap getLoadingBitmap() {
        return loadingBitmap;
    }

    public static synchronized void clearLoadingBitmap() {
        loadingBitmap = null;
    }
}
