package com.jd.lib.makeup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jd.aibdp.jface.JFace;
import com.jd.aibdp.jface.bean.FaceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.CameraInfo2;

/**
 * The AR try-on's face tracking: each camera frame goes to the tracker (its host stand-in, ShadowJFace), and the
 * renderer that draws the look gets the face it found, its box and points; of a blank frame, none.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceTrackHelperTest {
    /** A 64x48 NV21 frame as the front sensor gives it (turned a quarter), bright where the face is. */
    private static byte[] frame(boolean face) {
        byte[] nv21 = new byte[64 * 48 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                nv21[y * 64 + x] = (byte) (face && x >= 16 && x < 48 && y >= 12 && y < 36 ? 190 : 60);
            }
        }
        return nv21;
    }

    @Test
    public void theRendererGetsTheFaceOfEachFrameAndNoneOfABlankOne() throws Exception {
        File model = File.createTempFile("model", null);
        assertEquals(1, JFace.Companion.initialize(false, null, null, model.getPath(), null));
        BlockingQueue<float[]> rects = new LinkedBlockingQueue<>();
        BlockingQueue<float[]> shapes = new LinkedBlockingQueue<>();
        GLRender render = new GLRender(null) {
            @Override
            public void updateResults(byte[] data, float[] shape, float[] angles, float scale, float[] rect) {
                shapes.add(shape);
                rects.add(rect);
            }
        };
        CameraInfo2 camera = new CameraInfo2();
        camera.width = 48;
        camera.height = 64;
        camera.rotation = 90;
        camera.facing = 1;
        render.setCameraInfo(camera);
        FaceTrackHelper tracker = new FaceTrackHelper(render);
        tracker.start();

        tracker.faceTraceProcessor(frame(true));
        assertArrayEquals(new float[] {16, 12, 48, 36}, rects.poll(5, TimeUnit.SECONDS), 1f);
        assertEquals(80, shapes.poll(5, TimeUnit.SECONDS).length);

        tracker.faceTraceProcessor(frame(false));
        assertEquals(0, rects.poll(5, TimeUnit.SECONDS).length);
        assertEquals(0, shapes.poll(5, TimeUnit.SECONDS).length);
        tracker.release();
    }

    /** With an FPS listener set, each full interval of face results reports the frames per second. */
    @Test
    public void theFpsListenerHearsTheRateOfEachInterval() {
        FaceTrackHelper tracker = new FaceTrackHelper(new GLRender(null));
        List<Float> rates = new ArrayList<>();
        tracker.setFpsFreshedListener(rates::add);
        // The interval of 30 results began a second ago.
        tracker.fpsCounter.lastTime -= 1000;
        for (int i = 0; i < 30; i++) {
            tracker.faceResultCallback.onFaceResult(new FaceResult(0, 0, null, null, 0L));
        }
        assertEquals(1, rates.size());
        assertEquals(30f, rates.get(0), 1f);
    }
}
