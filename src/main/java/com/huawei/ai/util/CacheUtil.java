/*
 * initImageCache builds a new instance whose LruCache limit is counted in KB.
 */
package com.huawei.ai.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The skin app's memory cache of decoded images, sized to an eighth of the heap.
 */
public class CacheUtil {
    private static final int KB = 1024;

    private static final int HEAP_PART = 8;

    private final LruCache<String, Bitmap> memoryCache;

    private CacheUtil(int maxKb) {
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are in KB to match the limit: a 1000 by 1000 ARGB_8888 bitmap is 4,000,000
                // bytes, which is 3906 KB.
                return bitmap.getByteCount() / KB;
            }
        };
    }

    public static CacheUtil initImageCache() {
        // With a 256 MB heap the limit is 268435456 / 1024 / 8 = 32768 KB.
        return new CacheUtil((int) (Runtime.getRuntime().maxMemory() / KB / HEAP_PART));
    }
}
