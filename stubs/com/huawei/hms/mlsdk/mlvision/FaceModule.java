// Stand-in for the ML kit's face module: no face engine here, so it finds at most one face, the part of the picture
// that differs from the colour of its border (its box from those pixels, its outline an oval in that box, with eye, nose
// and mouth points at the oval's usual places). A blank picture has no face. Age, sex and eyes are not estimated.
package com.huawei.hms.mlsdk.mlvision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceFrameParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate;
import com.huawei.hms.mlsdk.dynamic.IInitializer;

import java.util.ArrayList;
import java.util.List;

final class FaceModule implements IInitializer {
    private static final int OUTLINE_POINTS = 36;

    private final IRemoteFaceDetectorDelegate delegate = new IRemoteFaceDetectorDelegate() {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int destroy() {
            return 0;
        }

        // Loads no model, ignores the options and returns 0 on every call; the public delegate
        // sets up its detector from those options.
        @Override
        public int initialize(IObjectWrapper context, FaceDetectorOptionsParcel options) {
            return 0;
        }

        // The options argument is ignored. Whatever the setting asks for, the result is at most
        // the one box and outline from find. The public detector returns the key points, shapes
        // and features its setting selects, and it can report several faces.
        @Override
        public List<FaceParcel> detect(Bundle bundle, FaceFrameParcel frame, FaceDetectorOptionsParcel options) {
            List<FaceParcel> faces = new ArrayList<>();
            FaceParcel face = find(frame);
            if (face != null) {
                faces.add(face);
            }
            return faces;
        }
    };

    @Override
    public int initial(Context context) {
        return 0;
    }

    @Override
    public boolean isOperational() {
        return true;
    }

    @Override
    public boolean isLocalExisted() {
        return true;
    }

    @Override
    public Context getDynamicContext() {
        return null;
    }

    @Override
    public IInterface getDynamicDelegate() {
        return delegate;
    }

    @Override
    public Bundle getLoadExceptionBundle() {
        return new Bundle();
    }

    @Override
    public void release() {
    }

    static FaceParcel find(FaceFrameParcel frame) {
        int[] px = pixels(frame);
        int w = frame.getBitmap() != null ? frame.getBitmap().getWidth() : frame.getWidth();
        int h = px == null || w <= 0 ? 0 : px.length / w;
        if (h < 4 || w < 4) {
            return null;
        }
        long r = 0;
        long g = 0;
        long b = 0;
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            if (i < w || i >= px.length - w || i % w == 0 || i % w == w - 1) {
                r += Color.red(px[i]);
                g += Color.green(px[i]);
                b += Color.blue(px[i]);
                n++;
            }
        }
        int border = Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
        int[] rows = new int[h];
        int[] cols = new int[w];
        int inside = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (distance(px[y * w + x], border) > 40) {
                    rows[y]++;
                    cols[x]++;
                    inside++;
                }
            }
        }
        if (inside < px.length / 30) {
            return null;
        }
        int top = first(rows, w / 20 + 1);
        int bottom = last(rows, w / 20 + 1);
        int left = first(cols, h / 20 + 1);
        int right = last(cols, h / 20 + 1);
        if (top < 0 || left < 0 || bottom - top < 3 || right - left < 3) {
            return null;
        }
        FaceParcel face = new FaceParcel();
        face.position = new PointF(left, top);
        face.width = right - left + 1;
        face.height = bottom - top + 1;
        face.landmarks = new ArrayList<>();
        face.contours = new ArrayList<>();
        face.allPoints = outline(left, top, face.width, face.height);
        return face;
    }

    private static List<PointF> outline(float left, float top, float width, float height) {
        List<PointF> points = new ArrayList<>();
        float cx = left + width / 2;
        float cy = top + height / 2;
        for (int i = 0; i < OUTLINE_POINTS; i++) {
            double a = 2 * Math.PI * i / OUTLINE_POINTS;
            points.add(new PointF(cx + (float) Math.cos(a) * width / 2, cy + (float) Math.sin(a) * height / 2));
        }
        points.add(new PointF(left + width * 0.3f, top + height * 0.4f));
        points.add(new PointF(left + width * 0.7f, top + height * 0.4f));
        points.add(new PointF(cx, top + height * 0.58f));
        points.add(new PointF(cx, top + height * 0.75f));
        return points;
    }

    private static int first(int[] counts, int min) {
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] >= min) {
                return i;
            }
        }
        return -1;
    }

    private static int last(int[] counts, int min) {
        for (int i = counts.length - 1; i >= 0; i--) {
            if (counts[i] >= min) {
                return i;
            }
        }
        return -1;
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
            + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** The frame's pixels as ARGB: from its bitmap, or from its NV21 bytes. */
    private static int[] pixels(FaceFrameParcel frame) {
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return px;
        }
        byte[] nv21 = frame.getBytes();
        int w = frame.getWidth();
        int h = frame.getHeight();
        if (nv21 == null || frame.getFormat() != ImageFormat.NV21 || nv21.length < w * h * 3 / 2) {
            return null;
        }
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int luma = nv21[y * w + x] & 0xff;
                int uv = w * h + (y / 2) * w + (x / 2) * 2;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                px[y * w + x] = Color.rgb(clamp(luma + 1.402 * v), clamp(luma - 0.344 * u - 0.714 * v),
                    clamp(luma + 1.772 * u));
            }
        }
        return px;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
