/*
 * Runs the face analyzer on drawn bitmaps. An oval picture must give one face whose border lies
 * close to the oval, and a blank picture sent through the asynchronous path must give an empty
 * list. NATIVE graphics mode makes Canvas drawing really write pixels, which the detection depends
 * on. The test also requires create to return the same analyzer for two separately built but equal
 * settings.
 */
package com.huawei.hms.mlsdk.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MLFaceAnalyzerTest {
    /**
     * Builds a new setting object on every call, so the assertSame check compares analyzers made
     * from two distinct setting instances.
     */
    private static MLFaceAnalyzerSetting setting(int featureType) {
        return new MLFaceAnalyzerSetting.Factory().setFeatureType(featureType).setKeyPointType(1)
                .setTracingAllowed(false).allowTracing().create();
    }

    /** A picture of a face-coloured oval on a plain background, as a camera would see a face. */
    private static Bitmap face(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background colour stays far from the oval's colour, so only the oval can pass for
        // skin.
        canvas.drawColor(Color.rgb(60, 70, 90));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(208, 160, 128));
        // The oval spans 25–75% of the width and 20–80% of the height. For 80 x 100 that is x
        // 20..60 and y 20..80, which the two border checks below allow to be off by up to 2 px on
        // each side.
        canvas.drawOval(new RectF(width * 0.25f, height * 0.2f, width * 0.75f, height * 0.8f), paint);
        return bitmap;
    }

    @Test
    public void theAnalyzerFindsTheFaceOfAPictureAndNoneInABlankOne() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        MLApplication app = MLApplication.initialize(RuntimeEnvironment.getApplication());
        MLFaceAnalyzer analyzer = MLFaceAnalyzer.create(app, setting(1));
        assertSame(analyzer, MLFaceAnalyzer.create(app, setting(1)));
        assertTrue(analyzer.isAvailable());

        // analyseFrame answers synchronously. faces.get(0) reads the entry under key 0, not the
        // first position.
        SparseArray<MLFace> faces = analyzer.analyseFrame(MLFrame.fromBitmap(face(80, 100)));
        assertEquals(1, faces.size());
        Rect border = faces.get(0).getBorder();
        // The border must cover (22,22)-(58,78) and lie inside (18,18)-(62,82), that is, within 2
        // px of the oval's edges.
        assertTrue(border.toShortString(), border.contains(new Rect(22, 22, 58, 78)));
        assertTrue(border.toShortString(), new Rect(18, 18, 62, 82).contains(border));
        assertFalse(faces.get(0).getAllPoints().isEmpty());

        Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(
                MLFrame.fromBitmap(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        // Waits at most 100 rounds of 10 ms, idling the main looper so the task's completion can
        // be delivered. On a timeout, isSuccessful fails below.
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(task.isSuccessful());
        assertTrue(task.getResult().isEmpty());
    }
}
