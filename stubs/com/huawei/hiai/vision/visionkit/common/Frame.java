// Stand-in for the vision kit's input image: a bitmap (source type 1) or a file path, at scale 1 unless resized.
package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;

public class Frame {
    private static final int SOURCE_BITMAP = 1;

    private Bitmap bitmap;
    private Bitmap targetBitmap;
    private String filePath;
    private int imageSourceType;
    private float scale = 1.0f;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.imageSourceType = SOURCE_BITMAP;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getImageSourceType() {
        return imageSourceType;
    }

    public float getScale() {
        return scale;
    }

    public Bitmap getTargetBitmap() {
        return targetBitmap == null ? bitmap : targetBitmap;
    }

    public boolean isNeedResize() {
        return targetBitmap != null;
    }
}
