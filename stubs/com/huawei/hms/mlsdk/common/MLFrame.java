// Stand-in for the ML kit's input frame: a bitmap or an NV21 buffer with its size, rotation quadrant and time.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Holds either a bitmap or an NV21 buffer with a size that can change; readBitmap decodes an NV21
 * buffer once, through a JPEG, and keeps the bitmap, and getFrame builds a new frame from that
 * bitmap, turned upright when asked and encoded again as NV21 when asked, keeping item identity
 * and timestamp.
 */
public class MLFrame {
    private Bitmap bitmap;
    private ByteBuffer byteBuffer;
    private final Property property;

    private MLFrame(Bitmap bitmap, ByteBuffer byteBuffer, Property property) {
        this.bitmap = bitmap;
        this.byteBuffer = byteBuffer;
        this.property = property;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        // fromBitmap gives quadrant 0 and item identity 0, so getFrame never rotates a frame made
        // here.
        return new MLFrame(bitmap, null, new Property(bitmap.getWidth(), bitmap.getHeight(), ImageFormat.UNKNOWN, 0,
            0, SystemClock.elapsedRealtime()));
    }

    public Property acquireProperty() {
        return property;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public Bitmap readBitmap() {
        if (bitmap == null && byteBuffer != null && property.formatType == ImageFormat.NV21) {
            byte[] data = new byte[byteBuffer.remaining()];
            byteBuffer.duplicate().get(data);
            YuvImage image = new YuvImage(data, ImageFormat.NV21, property.width, property.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, property.width, property.height), 100, out);
            byte[] jpeg = out.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        return bitmap;
    }

    /**
     * Makes sure the frame's size matches its content.
     */
    public void initialize() {
        if (bitmap != null) {
            property.width = bitmap.getWidth();
            property.height = bitmap.getHeight();
        }
    }

    /**
     * A frame for the analyzer: as an NV21 buffer when asked, turned upright by its quadrant when asked.
     */
    public MLFrame getFrame(boolean toNv21, boolean upright) {
        Bitmap source = readBitmap();
        if (source == null) {
            return this;
        }
        int quadrant = property.quadrant;
        if (upright && quadrant != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(quadrant * 90f);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            quadrant = 0;
        }
        Property next = new Property(source.getWidth(), source.getHeight(),
            toNv21 ? ImageFormat.NV21 : property.formatType, quadrant, property.itemIdentity, property.timestamp);
        return new MLFrame(toNv21 ? null : source, toNv21 ? ByteBuffer.wrap(toNv21(source)) : null, next);
    }

    private static byte[] toNv21(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // Chroma size rounds odd sides up: for 5x3 that is 15 luma bytes plus 2*3*2 = 12
        // interleaved V/U bytes.
        byte[] yuv = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int color = argb[j * width + i];
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
        return yuv;
    }

    public static class Property {
        private int width;
        private int height;
        private final int formatType;
        private final int quadrant;
        private final int itemIdentity;
        private final long timestamp;

        Property(int width, int height, int formatType, int quadrant, int itemIdentity, long timestamp) {
            this.width = width;
            this.height = height;
            this.formatType = formatType;
            this.quadrant = quadrant;
            this.itemIdentity = itemIdentity;
            this.timestamp = timestamp;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFormatType() {
            return formatType;
        }

        public int getQuadrant() {
            return quadrant;
        }

        public int getItemIdentity() {
            return itemIdentity;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
